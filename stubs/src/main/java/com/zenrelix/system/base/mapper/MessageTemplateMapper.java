// Stands in for the platform's message template mapper.
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.MessageTemplateEntity;

public interface MessageTemplateMapper extends BaseMapper<MessageTemplateEntity> {
}

// Stands in for the platform's in-site message mapper.
package com.zenrelix.system.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.message.entity.MessageEntity;

public interface MessageMapper extends BaseMapper<MessageEntity> {
}

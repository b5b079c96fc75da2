// Stands in for the platform's MessageTemplateService: a MyBatis-Plus service over the message templates.
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.mapper.MessageTemplateMapper;

import org.springframework.stereotype.Service;

@Service
public class MessageTemplateService extends ServiceImpl<MessageTemplateMapper, MessageTemplateEntity> {
}

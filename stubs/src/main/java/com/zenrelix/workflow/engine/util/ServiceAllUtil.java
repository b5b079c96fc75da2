// Stands in for the platform's ServiceAllUtil: the in-site message centre; each message is stored for each recipient in BASE_MESSAGE.
package com.zenrelix.workflow.engine.util;

import cn.hutool.core.util.StrUtil;

import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.message.entity.MessageEntity;
import com.zenrelix.system.message.mapper.MessageMapper;
import com.zenrelix.system.message.model.message.SentMessageForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ServiceAllUtil {

    @Autowired
    private MessageTemplateService messageTemplateService;

    @Autowired
    private MessageMapper messageMapper;

    /** Stores each message once per recipient, with its template's title and content filled from the parameter map ({name} placeholders). */
    public void sendMessage(List<SentMessageForm> messageList) {
        for (SentMessageForm form : messageList) {
            MessageTemplateEntity template = messageTemplateService.getById(form.getTemplateId());
            String title = StrUtil.format(template != null ? template.getTitle() : form.getTitle(), form.getParameterMap());
            String content = StrUtil.format(template != null ? template.getContent() : form.getContent(), form.getParameterMap());
            for (String userId : form.getToUserIds()) {
                MessageEntity message = new MessageEntity();
                message.setType(form.getType());
                message.setTemplateId(form.getTemplateId());
                message.setToUserId(userId);
                message.setTitle(title);
                message.setContent(content);
                messageMapper.insert(message);
            }
        }
    }
}

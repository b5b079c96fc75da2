// Stands in for the platform's SentMessageForm: one message to send to several users through a template.
package com.zenrelix.system.message.model.message;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class SentMessageForm {
    private Integer type;
    private List<String> toUserIds;
    private String templateId;
    private String title;
    private String content;
    private Map<String, Object> bodyText;
    private Map<String, String> parameterMap;
}

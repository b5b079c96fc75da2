// Stands in for the platform's MessageTemplateEntity: a message template (BASE_MESSAGE_TEMPLATE); {name} marks a parameter in title and content.
package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("BASE_MESSAGE_TEMPLATE")
public class MessageTemplateEntity {
    private String id;
    private String enCode;
    private String fullName;
    private String title;
    private String content;
    private Integer enabledMark;
}

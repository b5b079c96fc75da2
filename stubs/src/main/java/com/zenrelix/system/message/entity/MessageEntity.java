// Stands in for the platform's in-site message (BASE_MESSAGE): one stored message for one recipient.
package com.zenrelix.system.message.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("BASE_MESSAGE")
public class MessageEntity {
    private String id;
    private Integer type;
    private String templateId;
    private String toUserId;
    private String title;
    private String content;
    @TableField(fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(fill = FieldFill.INSERT)
    private Date creatorTime;
}

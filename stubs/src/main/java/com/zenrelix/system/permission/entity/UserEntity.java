// Stands in for the platform's UserEntity: a user (BASE_USER).
package com.zenrelix.system.permission.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("BASE_USER")
public class UserEntity {
    private String id;
    private String account;
    private String realName;
    private Integer isAdministrator;
}

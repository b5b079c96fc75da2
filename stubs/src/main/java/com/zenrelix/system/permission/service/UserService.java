// Stands in for the platform's UserService: users from BASE_USER.
package com.zenrelix.system.permission.service;

import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.mapper.UserMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserService {

    @Autowired
    private UserMapper userMapper;

    public UserEntity getInfo(String id) {
        return id == null ? null : userMapper.selectById(id);
    }
}

// Stands in for the platform's UserProvider. Sign-in is not rebuilt: the signed-in user is the one named in the settings (platform.user-id).
package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UserProvider {

    @Value("${platform.user-id:admin}")
    private String userId;

    @Autowired
    private UserService userService;

    public UserInfo get() {
        UserEntity user = userService.getInfo(userId);
        UserInfo info = new UserInfo();
        info.setId(userId);
        info.setUserId(userId);
        info.setUserName(user != null ? user.getRealName() : null);
        info.setIsAdministrator(user != null && Integer.valueOf(1).equals(user.getIsAdministrator()));
        return info;
    }
}

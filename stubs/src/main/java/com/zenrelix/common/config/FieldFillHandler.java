// Stands in for the platform's fill of the entities' fill = INSERT/UPDATE fields, from the signed-in user and the clock.
package com.zenrelix.common.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.zenrelix.common.util.UserProvider;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

@Component
public class FieldFillHandler implements MetaObjectHandler {

    private final ObjectProvider<UserProvider> userProvider;

    public FieldFillHandler(ObjectProvider<UserProvider> userProvider) {
        this.userProvider = userProvider;
    }

    private String userId() {
        return userProvider.getObject().get().getUserId();
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        strictInsertFill(metaObject, "creatorUserId", this::userId, String.class);
        strictInsertFill(metaObject, "creatorTime", Date::new, Date.class);
        strictInsertFill(metaObject, "enabledMark", () -> 1, Integer.class);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        strictUpdateFill(metaObject, "lastModifyUserId", this::userId, String.class);
        strictUpdateFill(metaObject, "lastModifyTime", Date::new, Date.class);
    }
}

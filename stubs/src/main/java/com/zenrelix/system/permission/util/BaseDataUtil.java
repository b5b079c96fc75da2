// Stands in for the platform's BaseDataUtil: user ids and dictionary values turned into names.
package com.zenrelix.system.permission.util;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.permission.service.UserService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BaseDataUtil {

    @Autowired
    private UserService userService;

    @Autowired
    private DictionaryDataMapper dictionaryDataMapper;

    public String userSelectValue(String id) {
        return userNames(id, false);
    }

    public String userSelectValues(String ids) {
        return userNames(ids, false);
    }

    public String getDictName(Object value, String dictCode) {
        return dictName(value, DictionaryDataEntity::getDictionaryTypeCode, dictCode);
    }

    /** The names of the users whose ids are given comma separated or as a JSON array, joined by commas; unknown ids are left out. */
    public String userNames(String ids, boolean withAccount) {
        if (StrUtil.isBlank(ids)) {
            return ids;
        }
        List<String> idList = ids.trim().startsWith("[") ? JsonUtil.getJsonToList(ids, String.class) : StrUtil.split(ids, ',', true, true);
        return idList.stream().map(userService::getInfo).filter(Objects::nonNull)
                .map(user -> withAccount ? user.getRealName() + "/" + user.getAccount() : user.getRealName())
                .collect(Collectors.joining(","));
    }

    /** The name of the value in the dictionary whose type column equals the key; the value itself when the dictionary lacks it. */
    public String dictName(Object value, SFunction<DictionaryDataEntity, String> typeColumn, String key) {
        if (ObjectUtil.isEmpty(value)) {
            return null;
        }
        DictionaryDataEntity data = dictionaryDataMapper.selectOne(Wrappers.<DictionaryDataEntity>lambdaQuery()
                .eq(typeColumn, key).eq(DictionaryDataEntity::getEnCode, value.toString()));
        return data != null ? data.getFullName() : value.toString();
    }
}

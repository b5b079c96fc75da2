// Stands in for the platform's user mapper.
package com.zenrelix.system.permission.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.permission.entity.UserEntity;

public interface UserMapper extends BaseMapper<UserEntity> {
}

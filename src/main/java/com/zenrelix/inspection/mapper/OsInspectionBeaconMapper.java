/*
 * Gives beacon rows the inherited MyBatis-Plus CRUD from BaseMapper, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsInspectionBeaconEntity;

public interface OsInspectionBeaconMapper extends BaseMapper<OsInspectionBeaconEntity> {
}

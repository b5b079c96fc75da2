package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsInspectionEntity;

/**
 * OsInspection
 * 巡检
 */
public interface OsInspectionMapper extends BaseMapper<OsInspectionEntity> {

}

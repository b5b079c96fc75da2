package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionTaskEntity;

/**
 * Generic MyBatis-Plus CRUD for task rows; no custom queries declared.
 */
public interface OsiInspectionTaskMapper extends BaseMapper<OsiInspectionTaskEntity> {
}

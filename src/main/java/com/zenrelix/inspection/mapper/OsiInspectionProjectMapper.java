/*
 * Gives generic MyBatis-Plus CRUD over inspection project entities, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionProjectEntity;

public interface OsiInspectionProjectMapper extends BaseMapper<OsiInspectionProjectEntity> {
}

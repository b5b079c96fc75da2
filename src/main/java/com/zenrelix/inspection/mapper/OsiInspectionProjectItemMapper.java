/*
 * Gives generic MyBatis-Plus CRUD over inspection project item entities, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionProjectItemEntity;

public interface OsiInspectionProjectItemMapper extends BaseMapper<OsiInspectionProjectItemEntity> {
}

/*
 * Gives generic MyBatis-Plus CRUD over inspection plan entities, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionPlanEntity;

public interface OsiInspectionPlanMapper extends BaseMapper<OsiInspectionPlanEntity> {
}

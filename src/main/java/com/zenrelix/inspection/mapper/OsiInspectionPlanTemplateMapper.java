/*
 * Gives generic MyBatis-Plus CRUD over plan-template link entities, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionPlanTemplateEntity;

public interface OsiInspectionPlanTemplateMapper extends BaseMapper<OsiInspectionPlanTemplateEntity> {
}

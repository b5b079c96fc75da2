/*
 * Gives generic MyBatis-Plus CRUD over inspection template entities, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionTemplateEntity;

public interface OsiInspectionTemplateMapper extends BaseMapper<OsiInspectionTemplateEntity> {
}

/*
 * Gives generic MyBatis-Plus CRUD over template item entities, with no custom queries.
 */
package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsiInspectionTemplateItemEntity;

public interface OsiInspectionTemplateItemMapper extends BaseMapper<OsiInspectionTemplateItemEntity> {
}

package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsInspectionOrderItemEntity;

/**
 * 巡检工单内容
 */
public interface OsInspectionOrderItemMapper extends BaseMapper<OsInspectionOrderItemEntity> {
}

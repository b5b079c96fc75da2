package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsInspectionOrderEntity;

/**
 * 巡检工单
 * 巡检工单管理
 */
public interface OsInspectionOrderMapper extends BaseMapper<OsInspectionOrderEntity> {
}

package com.zenrelix.inspection.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;

/**
 * 巡检项目
 */
public interface OsInspectionItemMapper extends BaseMapper<OsInspectionItemEntity> {
}

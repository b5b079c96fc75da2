/*
 * Declares beacon operations on top of the MyBatis-Plus generic service. There are two filtered
 * list queries driven by the pagination form, one of which can return every match instead of a
 * page, plus lookup, insert, update and delete of a single beacon entity by id.
 */
package com.zenrelix.inspection.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.inspection.entity.OsInspectionBeaconEntity;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconPagination;

import java.util.List;

public interface OsInspectionBeaconService extends IService<OsInspectionBeaconEntity> {
    /**
     * 列表
     *
     * @param osInspectionBeaconPagination
     * @return
     */
    List<OsInspectionBeaconEntity> getList(OsInspectionBeaconPagination osInspectionBeaconPagination);

    List<OsInspectionBeaconEntity> getTypeList(OsInspectionBeaconPagination osInspectionBeaconPagination,String dataType);

    OsInspectionBeaconEntity getInfo(String id);

    void delete(OsInspectionBeaconEntity entity);

    void create(OsInspectionBeaconEntity entity);

    boolean update(String id, OsInspectionBeaconEntity entity);

}

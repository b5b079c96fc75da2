/*
 * Exposes REST endpoints for inspection beacon records: paged listing, create, read, update,
 * delete, a template download link and an Excel export. Each handler converts between request
 * models, the entity and view objects by JSON round-tripping through JsonUtil, and leaves
 * persistence to the injected service. Export runs in two steps. The handler loads the rows and
 * flattens them into maps. creatModelExcel then builds columns from the selected keys, writes an
 * .xlsx to the temporary path, uploads it and returns a download descriptor whose null URL signals
 * failure. Download URLs are keyed by the current user's id from UserProvider.
 */
package com.zenrelix.inspection.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.inspection.entity.OsInspectionBeaconEntity;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconCrForm;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconInfoVO;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconListVO;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconPagination;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconPaginationExportModel;
import com.zenrelix.inspection.model.osinspectionbeacon.OsInspectionBeaconUpForm;
import com.zenrelix.inspection.service.OsInspectionBeaconService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡检用蓝牙信标
 */
@Api(tags = "巡检用蓝牙信标", value = "inspection")
@RestController
@RequestMapping("/api/inspection/OsInspectionBeacon")
public class OsInspectionBeaconController {


    private static final Logger log = LoggerFactory.getLogger(OsInspectionBeaconController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary file directory and the storage type used when writing and uploading
     * exported workbooks.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;


    /**
     * Gives the current request's user, whose id is embedded in download tokens.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OsInspectionBeaconService osInspectionBeaconService;

    /**
     * 获取主数据列表
     *
     * @param osInspectionBeaconPagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsInspectionBeaconPagination osInspectionBeaconPagination) throws IOException {
        // The same pagination object is passed to the query and later copied into the response, so
        // the page info returned reflects its state after getList has run.
        List<OsInspectionBeaconEntity> list = osInspectionBeaconService.getList(osInspectionBeaconPagination);

        for (OsInspectionBeaconEntity entity : list) {
        }

        // Entities become list view objects through JSON conversion, so only fields with matching
        // names carry over.
        List<OsInspectionBeaconListVO> listVO = JsonUtil.getJsonToList(list, OsInspectionBeaconListVO.class);

        for (OsInspectionBeaconListVO vo : listVO) {
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(osInspectionBeaconPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param osInspectionBeaconCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsInspectionBeaconCrForm osInspectionBeaconCrForm) throws DataException {
        // The id is generated here and set after the JSON copy, so any id that came over from the
        // form is overwritten before saving.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        OsInspectionBeaconEntity entity = JsonUtil.getJsonToBean(osInspectionBeaconCrForm, OsInspectionBeaconEntity.class);
        entity.setId(mainId);
        // @DSTransactional wraps this save in a transaction across the dynamic data sources.
        osInspectionBeaconService.save(entity);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The download token joins the user id, the file name and the Temporary marker with
            // '#' and is passed with the DownloadModel endpoint prefix. If building it throws, the
            // error is only logged and a descriptor without a URL is still returned as success.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OsInspectionBeaconPaginationExportModel osInspectionBeaconPaginationExportModel) throws IOException {
        // An empty selectKey means no columns were chosen, so the export stops before any query
        // runs.
        if (StringUtils.isEmpty(osInspectionBeaconPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        OsInspectionBeaconPagination osInspectionBeaconPagination = JsonUtil.getJsonToBean(osInspectionBeaconPaginationExportModel, OsInspectionBeaconPagination.class);
        // getTypeList also receives dataType, letting the service choose which rows are exported,
        // unlike the getList call used by the listing.
        List<OsInspectionBeaconEntity> list = osInspectionBeaconService.getTypeList(osInspectionBeaconPagination, osInspectionBeaconPaginationExportModel.getDataType());

        for (OsInspectionBeaconEntity entity : list) {
        }

        List<OsInspectionBeaconListVO> listVO = JsonUtil.getJsonToList(list, OsInspectionBeaconListVO.class);

        for (OsInspectionBeaconListVO vo : listVO) {
        }

        // Rows are serialized with dates as yyyy-MM-dd HH:mm:ss and read back as maps keyed by
        // field name, which is the shape the export columns look values up in.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));

        // Comma-separated keys keep their order, and that order becomes the column order; e.g.
        // 'uuid,rssi' gives 分类id then 信号.
        String[] keys = !StringUtils.isEmpty(osInspectionBeaconPaginationExportModel.getSelectKey()) ? osInspectionBeaconPaginationExportModel.getSelectKey().split(",") : new String[0];
        /**
         * 创建导出数据及表头
         */
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own exceptions, so a missing URL is the only sign here that
        // writing or uploading failed.
        return vo.getUrl() == null ? ActionResult.fail("导出失败") : ActionResult.success(vo);
    }

    /**
     * Builds one column per recognized key, writes the workbook to a uniquely named temporary
     * file, uploads it and fills name and URL on the returned descriptor. Unknown keys are
     * skipped, so 'major,foo,rssi' yields 唯一标识 and 信号. Any exception is logged and leaves the
     * descriptor empty instead of propagating.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "minor":
                        entitys.add(new ExcelExportEntity("副标识", "minor"));
                        break;
                    case "rssi":
                        entitys.add(new ExcelExportEntity("信号", "rssi"));
                        break;
                    case "uuid":
                        entitys.add(new ExcelExportEntity("分类id", "uuid"));
                        break;
                    case "proximity":
                        entitys.add(new ExcelExportEntity("距离", "proximity"));
                        break;
                    case "major":
                        entitys.add(new ExcelExportEntity("唯一标识", "major"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The sheet is named 表单信息 with no title row, and the XSSF type makes the output an .xlsx
        // workbook.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            // A blank workbook with one named sheet is the fallback, so when no key matches, an
            // empty file is still written and uploaded.
            workbook.createSheet(exportParams.getSheetName());
            try {
                if (entitys.size() > 0) {
                    // With at least one column, EasyPOI builds a new workbook from the header
                    // entities and row maps, replacing the blank one; each cell value is looked up
                    // in the row map by the column's key.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The date stamp plus a UUID keeps names distinct across exports made on the same
                // day.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    // The workbook must be fully written to disk before uploadFile reads it back
                    // from fileName.
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The URL is set only after the upload returns, so a failed upload leaves it
                    // null and Export reports failure.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 获取详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsInspectionBeaconInfoVO> info(@PathVariable("id") String id) {
        OsInspectionBeaconEntity entity = osInspectionBeaconService.getInfo(id);
        OsInspectionBeaconInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionBeaconInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsInspectionBeaconInfoVO> detailInfo(@PathVariable("id") String id) {
        // Returns the same mapping of the entity looked up by id as the plain info endpoint.
        OsInspectionBeaconEntity entity = osInspectionBeaconService.getInfo(id);
        OsInspectionBeaconInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionBeaconInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param osInspectionBeaconUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsInspectionBeaconUpForm osInspectionBeaconUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The existence check guards the update; an unknown id returns a failure message without
        // calling the service.
        OsInspectionBeaconEntity entity = osInspectionBeaconService.getInfo(id);
        if (entity != null) {
            // The form is converted to a fresh entity and handed to the service with the path id,
            // which identifies the row to change.
            OsInspectionBeaconEntity subentity = JsonUtil.getJsonToBean(osInspectionBeaconUpForm, OsInspectionBeaconEntity.class);
            osInspectionBeaconService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        OsInspectionBeaconEntity entity = osInspectionBeaconService.getInfo(id);
        if (entity != null) {
            // Deletion takes the loaded entity. An unknown id skips it but still reports success,
            // so repeated deletes of the same id all succeed.
            osInspectionBeaconService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }


}

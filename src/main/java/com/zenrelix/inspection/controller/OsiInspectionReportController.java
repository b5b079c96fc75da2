/*
 * Serves the inspection report endpoints: paged lists of tasks and of project items, and an Excel
 * export for each. The list methods fetch rows from the service, fill display values into each row
 * in place, and wrap the rows with pagination copied from the request form. The export methods
 * reject an empty column selection, fetch rows, fill values, and turn the rows into maps with
 * dates formatted as yyyy-MM-dd HH:mm. They then hand those maps to a builder that writes an .xlsx
 * file to the temporary path, uploads it and returns a download descriptor. The two builders share
 * the same write and upload steps and differ only in their column tables.
 */
package com.zenrelix.inspection.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionProjectItemReportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskExportForm;
import com.zenrelix.inspection.model.OsInspectionReport.OsiInspectionTaskReportForm;
import com.zenrelix.inspection.service.OsiInspectionReportService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡检报表统计接口
 */
@RestController
@Api(tags = "巡检计划", value = "inspection")
@RequestMapping("/api/inspection/OsiInspectionReport")
public class OsiInspectionReportController {

    /**
     * Used only by the two builders, to record export failures before they are swallowed.
     */
    private static final Logger log = LoggerFactory.getLogger(OsiInspectionReportController.class);

    /**
     * Supplies the list and export queries and the per-row value filling for tasks and items.
     */
    @Autowired
    private OsiInspectionReportService osiInspectionReportService;
    /**
     * Resolves user ids to display names, and only in the task list.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the storage type used for the upload.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Supplies the current user, whose id is built into each download url.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * 巡检任务列表
     *
     * @param inspectionTaskReportForm 列表请求对象
     * @return
     * @throws IOException
     */
    @PostMapping("/getTaskList")
    public ActionResult getTaskList(@RequestBody OsiInspectionTaskReportForm inspectionTaskReportForm) throws IOException {
        // The returned rows are changed in place below, so the same objects go into the response.
        List<OsiInspectionTaskReportForm> taskList = osiInspectionReportService.getTaskList(inspectionTaskReportForm);
        // Each row costs two name lookups, one for the actual inspector and one for the last
        // modifier.
        taskList.stream().forEach(v -> {
            v.setRealityUserName(baseDataUtil.userSelectValues(v.getRealityUserId()));
            v.setLastModifyUserName(baseDataUtil.userSelectValues(v.getLastModifyUserId()));
        });
        PageListVO vo = new PageListVO();
        vo.setList(taskList);
        // Pagination is built by JSON-converting the request form after the query, not from the
        // result, so the client sees whatever paging fields the form carries at that point.
        PaginationVO page = JsonUtil.getJsonToBean(inspectionTaskReportForm, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 巡检项列表
     *
     * @param itemReportForm 列表请求对象
     * @return
     * @throws IOException
     */
    @PostMapping("/getProjectItemList")
    public ActionResult getProjectItemList(@RequestBody OsiInspectionProjectItemReportForm itemReportForm) throws IOException {
        List<OsiInspectionProjectItemReportForm> itemList = osiInspectionReportService.getProjectItemList(itemReportForm);
        // Item rows get their display values through the service, unlike task rows, which use
        // baseDataUtil directly.
        itemList.stream().forEach(v -> osiInspectionReportService.selectItemValues(v));
        PageListVO vo = new PageListVO();
        vo.setList(itemList);
        PaginationVO page = JsonUtil.getJsonToBean(itemReportForm, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @param inspectionTaskExportForm 导出查询对象
     * @return
     */
    @ApiOperation(value = "导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OsiInspectionTaskExportForm inspectionTaskExportForm) throws IOException {
        // Rejecting an empty selection here stops a query and a file from being made when no
        // columns are asked for.
        if (StringUtils.isEmpty(inspectionTaskExportForm.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // Uses a separate export query, not the paged list query.
        List<OsiInspectionTaskReportForm> list = osiInspectionReportService.getTaskListExport(inspectionTaskExportForm);
        // Values filled here become entries in the maps below, so they can be chosen as columns.
        list.stream().forEach(v -> osiInspectionReportService.selectTaskValues(v));
        // 创建Excel的字段,文件名
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd HH:mm"));
        // Keys are split on commas with no trimming, so "taskName, planName" yields " planName",
        // which matches no column and is dropped.
        String[] keys = !StringUtils.isEmpty(inspectionTaskExportForm.getSelectKey()) ? inspectionTaskExportForm.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The builder writes the file, uploads it and leaves the url unset on any failure.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // Success is judged by the url, which is set only after both the write and the upload
        // succeed.
        return vo.getUrl() == null ? ActionResult.fail("导出失败") : ActionResult.success(vo);
    }

    /**
     * Maps keys to columns in the order requested; unknown keys are ignored and a repeated key
     * adds a repeated column. Example: keys taskCode, planName, foo give two columns, the
     * task-number header and then the plan header.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "templateName":
                        entitys.add(new ExcelExportEntity("巡检模版", "templateName"));
                        break;
                    case "planName":
                        entitys.add(new ExcelExportEntity("巡检计划", "planName"));
                        break;
                    case "taskName":
                        entitys.add(new ExcelExportEntity("巡检任务", "taskName"));
                        break;
                    case "taskCode":
                        entitys.add(new ExcelExportEntity("巡检任务编号", "taskCode"));
                        break;
                    case "planStartDate":
                        entitys.add(new ExcelExportEntity("巡检计划时间", "planStartDate"));
                        break;
                    case "realityDate":
                        entitys.add(new ExcelExportEntity("实际巡检时间", "realityDate"));
                        break;
                    case "enabledMarkName":
                        entitys.add(new ExcelExportEntity("巡检状态", "enabledMarkName"));
                        break;
                    case "lastModifyUserName":
                        entitys.add(new ExcelExportEntity("操作人", "lastModifyUserName"));
                        break;
                    case "isTempName":
                        entitys.add(new ExcelExportEntity("是否临时巡检", "isTempName"));
                        break;
                    default:
                        break;
                }
            }
        }
        // A null title gives no title row; the sheet name is also the file name prefix below, and
        // XSSF matches the .xlsx extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This blank workbook with one named sheet is what gets written when no key matched,
            // so an empty sheet is still exported.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet(exportParams.getSheetName());
            try {
                if (entitys.size() > 0) {
                    // Easypoi builds a new workbook, filling each column from the map entry whose
                    // name equals the column key.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The day stamp (yyyyMMdd) and a random id keep concurrent exports from
                // overwriting each other's files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // Copies the local file to the configured storage, under the temporary folder
                    // with the same name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The url encodes user id, file name and the Temporary category, joined with
                    // #.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // Closing in finally releases the file handle even when the write or the
                    // upload throws.
                    output.close();
                }
            } finally {
                // Closes whichever workbook is current: the blank one, or the one easypoi
                // returned.
                workbook.close();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so the caller gets a descriptor without a url.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 导出Excel
     *
     * @param itemReportForm 导出查询对象
     * @return
     */
    @ApiOperation(value = "导出Excel")
    @GetMapping("/Actions/ExportItem")
    public ActionResult ExportItem(OsiInspectionProjectItemReportForm itemReportForm) throws IOException {
        // Same guard as the task export: nothing is queried without a selection.
        if (StringUtils.isEmpty(itemReportForm.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // Uses the item export query, then fills values the same way the item list does.
        List<OsiInspectionProjectItemReportForm> itemList = osiInspectionReportService.getProjectItemListExport(itemReportForm);
        itemList.stream().forEach(v -> osiInspectionReportService.selectItemValues(v));
        // 创建Excel的字段,文件名
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(itemList, "yyyy-MM-dd HH:mm"));
        // The same split rules apply: untrimmed keys and unknown keys are silently dropped.
        String[] keys = !StringUtils.isEmpty(itemReportForm.getSelectKey()) ? itemReportForm.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatItemModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // An unset url means the builder failed, and it is reported as an export failure.
        return vo.getUrl() == null ? ActionResult.fail("导出失败") : ActionResult.success(vo);
    }

    /**
     * Same steps as creatModelExcel with the item column table; lastModifyUserName is headed as
     * the inspector here, not as the operator.
     */
    public DownloadVO creatItemModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "planName":
                        entitys.add(new ExcelExportEntity("巡检计划", "planName"));
                        break;
                    case "taskName":
                        entitys.add(new ExcelExportEntity("巡检任务", "taskName"));
                        break;
                    case "taskCode":
                        entitys.add(new ExcelExportEntity("巡检任务编号", "taskCode"));
                        break;
                    case "itemName":
                        entitys.add(new ExcelExportEntity("巡检项名称", "itemName"));
                        break;
                    case "itemTypeName":
                        entitys.add(new ExcelExportEntity("巡检项类型", "itemTypeName"));
                        break;
                    case "enabledMarkName":
                        entitys.add(new ExcelExportEntity("巡检项状态", "enabledMarkName"));
                        break;
                    case "lastModifyUserName":
                        entitys.add(new ExcelExportEntity("巡检人", "lastModifyUserName"));
                        break;
                    case "checkStateName":
                        entitys.add(new ExcelExportEntity("异常处理状态", "checkStateName"));
                        break;
                    case "lastModifyTime":
                        entitys.add(new ExcelExportEntity("巡检时间", "lastModifyTime"));
                        break;
                    default:
                        break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet(exportParams.getSheetName());
            try {
                if (entitys.size() > 0) {
                    // As with tasks, the easypoi workbook replaces the blank fallback only when at
                    // least one key matched.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The url is set only after the upload returns, which is what the caller's
                    // null check depends on.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    output.close();
                }
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed here as well; the caller answers them as failed.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        // The name and url are set together, so a descriptor with no url also carries no name.
        return vo;
    }
}

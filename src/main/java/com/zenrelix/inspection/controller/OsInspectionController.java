/*
 * REST endpoints under /api/inspection/OsInspection manage inspection templates, each a header
 * record with a list of inspection items. Requests are checked here and then handed to
 * OsInspectionService, which does the storing; JsonUtil converts forms and entities on the way in
 * and out. Create, update, delete and hand-run each run under @DSTransactional. Hand-run passes
 * the template id to OsInspectionOrderService so that an inspection order is created from it. The
 * read endpoints join the header with its items by the template id.
 */
package com.zenrelix.inspection.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.inspection.entity.OsInspectionEntity;
import com.zenrelix.inspection.entity.OsInspectionItemEntity;
import com.zenrelix.inspection.model.osInspection.OsInspectionCrForm;
import com.zenrelix.inspection.model.osInspection.OsInspectionInfoVO;
import com.zenrelix.inspection.model.osInspection.OsInspectionItemModel;
import com.zenrelix.inspection.model.osInspection.OsInspectionListVO;
import com.zenrelix.inspection.model.osInspection.OsInspectionPagination;
import com.zenrelix.inspection.model.osInspection.OsInspectionUpForm;
import com.zenrelix.inspection.service.OsInspectionOrderService;
import com.zenrelix.inspection.service.OsInspectionService;
import com.zenrelix.inspection.utils.Constants;
import com.zenrelix.inspection.utils.DeleteMarkEnum;
import com.zenrelix.inspection.utils.EnabledMarkEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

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
 * 巡检项信息
 *
 */
@RestController
@Api(tags = "巡检项信息", value = "inspection")
@RequestMapping("/api/inspection/OsInspection")
public class OsInspectionController {


    private static final Logger log = LoggerFactory.getLogger(OsInspectionController.class);
    /**
     * 赋码工具
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * 巡检项信息
     */
    @Autowired
    private OsInspectionService osInspectionService;
    /**
     * 巡检任务
     */
    @Autowired
    private OsInspectionOrderService orderService;
    /**
     * Turns stored user ids into display values for the list endpoint.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * 列表
     *
     * @param osInspectionPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OsInspectionPagination osInspectionPagination) throws IOException {
        // The service applies the filters and paging held in the pagination object. The entities
        // are then copied to list VOs, and user ids are converted on the VOs, not on the entities.
        List<OsInspectionEntity> list = osInspectionService.getList(osInspectionPagination);
        for (OsInspectionEntity entity : list) {
        }
        //数据转换vo
        List<OsInspectionListVO> listVO = JsonUtil.getJsonToList(list, OsInspectionListVO.class);
        for (OsInspectionListVO osInspectionVO : listVO) {
            // The display value replaces the id in the same field, so list callers receive
            // inspUserId already resolved rather than the raw id.
            osInspectionVO.setInspUserId(baseDataUtil.userSelectValue(osInspectionVO.getInspUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);

        // The returned paging block is copied from the request object after getList has run, so it
        // reflects whatever paging values that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(osInspectionPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param osInspectionCrForm
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OsInspectionCrForm osInspectionCrForm) throws DataException {
        //输入赋码
        osInspectionCrForm.setInspCode(generaterSwapUtil.getBillNumber(Constants.INSPECT_CODE, false));
        //主表model
        OsInspectionEntity entity = JsonUtil.getJsonToBean(osInspectionCrForm, OsInspectionEntity.class);

        // The code is set on the form before the copy, and the entity built from the form is used
        // only for this check; createInspect receives the form itself. Start date, type and cycle
        // must all be present, otherwise the else branch refuses the request without looking at
        // the items.
        if (!ObjectUtil.isEmpty(entity.getInspStartDate()) && !ObjectUtil.isEmpty(entity.getInspType()) && !ObjectUtil.isEmpty(entity.getInspCycle())) {
            //子表数据
            List<OsInspectionItemEntity> osInspectionItemList = JsonUtil.getJsonToList(osInspectionCrForm.getOsinspectionitemList(), OsInspectionItemEntity.class);
            // A null or empty item list is refused here, before any item is checked.
            if (ObjectUtil.isEmpty(osInspectionItemList) || osInspectionItemList.size() == 0) {
                return ActionResult.fail("请添加巡检项");
            }
            // Items are checked in order and the first failing one ends the request, so nothing is
            // created unless every item passes. A standard value is required for every type except
            // "2" and "3", and result text for every type except "2", "3" and "9". For example, a
            // type "9" item with a standard value but blank text passes, while a type "1" item
            // with a standard value but blank text fails at the text check.
            for (OsInspectionItemEntity item : osInspectionItemList) {
                if (StrUtil.isBlank(item.getItemName())) return ActionResult.fail("请完善巡检项名称");
                if (StrUtil.isBlank(item.getItemType())) return ActionResult.fail("请完善巡检项结果类型");
                if (!StrUtil.equals(item.getItemType(), "2") && !StrUtil.equals(item.getItemType(), "3")) {
                    if (StrUtil.isBlank(item.getItemStand())) return ActionResult.fail("请完善巡检项标准值");
                }
                if (!StrUtil.equals(item.getItemType(), "9") && !StrUtil.equals(item.getItemType(), "2") && !StrUtil.equals(item.getItemType(), "3")) {
                    if (StrUtil.isBlank(item.getItemText())) return ActionResult.fail("请完善巡检项结果内容");
                }
            }
            //新增
            osInspectionService.createInspect(osInspectionCrForm);
            return ActionResult.success("创建成功");
        } else {
            return ActionResult.fail("开始时间、类型、周期不能为空");
        }
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OsInspectionInfoVO> info(@PathVariable("id") String id) {
        OsInspectionEntity entity = osInspectionService.getInfo(id);
        OsInspectionInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionInfoVO.class);
        //子表列表
        List<OsInspectionItemEntity> osInspectionItemList = osInspectionService.GetOsInspectionItemList(id);
        List<OsInspectionItemModel> listItem = JsonUtil.getJsonToList(osInspectionItemList, OsInspectionItemModel.class);
        vo.setOsInspectionItemList(listItem);
        return ActionResult.success(vo);
    }

    /**
     * Same as info, but enabledMark is also passed through switchSelectValue with the two labels
     * given, so this variant returns a display value in place of the raw mark.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OsInspectionInfoVO> detailInfo(@PathVariable("id") String id) {
        OsInspectionEntity entity = osInspectionService.getInfo(id);
        OsInspectionInfoVO vo = JsonUtil.getJsonToBean(entity, OsInspectionInfoVO.class);

        List<OsInspectionItemEntity> osInspectionItemList = osInspectionService.GetOsInspectionItemList(id);
        List<OsInspectionItemModel> osInspectionItemModelList = JsonUtil.getJsonToList(osInspectionItemList, OsInspectionItemModel.class);
        vo.setOsInspectionItemList(osInspectionItemModelList);

        //数据转换vo
        vo.setEnabledMark(generaterSwapUtil.switchSelectValue(vo.getEnabledMark(), "开", "关"));

        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @param osInspectionUpForm
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OsInspectionUpForm osInspectionUpForm) throws DataException {
        //判断是否有数据
        //主表数据
        OsInspectionEntity entity = osInspectionService.getInfo(id);
        // The stored header is loaded to prove the id exists and is then passed to updateInspect
        // along with the form; a missing id falls through to the failure at the end.
        if (entity != null) {
            //子表数据
            List<OsInspectionItemModel> osinspitemList = osInspectionUpForm.getOsinspectionitemList();
            // An empty item list is refused with a prompt, and nothing is updated.
            if (ObjectUtil.isEmpty(osinspitemList)) {
                return ActionResult.fail("请添加巡检子项目");
            } else {
                osInspectionService.updateInspect(id, entity, osInspectionUpForm);
            }
            return ActionResult.success("更新成功");


        }
        return ActionResult.fail("更新失败，数据不存在");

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
        // Deletion goes through deleteEntity with the loaded entity. An unknown id skips it and
        // still answers with success, so the reply is the same in both cases.
        OsInspectionEntity entity = osInspectionService.getInfo(id);
        if (entity != null) {
            //删除
            osInspectionService.deleteEntity(entity);
        }
        return ActionResult.success("删除成功");
    }

    @PostMapping("/handRun/{id}")
    @DSTransactional
    public ActionResult handRun(@PathVariable("id") String id) {
        OsInspectionEntity inspection = osInspectionService.getById(id);
        // Missing, disabled or deleted templates cannot be run by hand.
        if (ObjectUtil.isNull(inspection) || inspection.getEnabledMark() == EnabledMarkEnum.DISABLED.getMark() || inspection.getDeleteMark() == DeleteMarkEnum.DELETED.getDelete())
            return ActionResult.fail("模板已删除或者不可用");
        // The loaded template is saved back through saveOrUpdate without changes before
        // createInspectOrder is called with its id.
        osInspectionService.saveOrUpdate(inspection);
        //手动执行 为true
        orderService.createInspectOrder(id, false, true);
        return ActionResult.success("手动执行成功,请移步到巡检任务");

    }


    /**
     * A GET on this path calls createTomorrowOrder directly and returns an empty response; its
     * effect shows only in the orders it creates or in an exception.
     */
    @GetMapping("/task")
    public void TaskTest() {
        orderService.createTomorrowOrder();
    }


}

/*
 * Tests the inspection reports, their Excel exports and the dashboard figures. Each test inserts
 * plans, tasks, projects and items through SQL, with ids ending in a short random suffix. The task
 * report, the item report and the exports filter by the plan name made from that suffix. The
 * dashboard test records each figure before inserting its rows and asserts only the change, so
 * rows from elsewhere in the shared database do not disturb the result. Exports are read back from
 * the temporary file the response names.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;
import com.zenrelix.common.config.ConfigValueUtil;

import java.io.File;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Reports, report exports and the dashboard, on rows that each test makes.
 */
class OsiInspectionReportTest extends ApiTest {

    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Eight characters of a random UUID give the rows this test makes unique ids and names. JUnit
     * 5 by default creates a new instance for each test method, so each test gets its own value.
     */
    private final String u = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Plans are inserted with a fixed cron-style TYPE and user. CREATOR_TIME decides whether a
     * plan falls inside the dashboard's date range.
     */
    private void plan(String id, String name, int enabled, String creatorTime) {
        jdbc.update("INSERT INTO OSI_INSPECTION_PLAN (ID, GROUP_NAME, TYPE, INSPECTION_USER_ID, ENABLED_MARK, CREATOR_TIME) VALUES (?,?,?,?,?,?)",
                id, name, "0 0 8 * * ?", "admin", enabled, creatorTime);
    }

    /**
     * LAST_MODIFY_USER_ID is set to the same user as REALITY_USER_ID. Tasks not done pass null for
     * both.
     */
    private void task(String id, String planId, String status, String planStart, String realityDate, String realityUser) {
        jdbc.update("INSERT INTO OSI_INSPECTION_TASK (ID, PLAN_ID, TASK_NAME, TASK_CODE, ENABLED_MARK, PLAN_START_DATE, REALITY_DATE, REALITY_USER_ID, LAST_MODIFY_USER_ID) VALUES (?,?,?,?,?,?,?,?,?)",
                id, planId, "任务" + id, "TC" + id, status, planStart, realityDate, realityUser, realityUser);
    }

    private void project(String id, String taskId, String name) {
        jdbc.update("INSERT INTO OSI_INSPECTION_PROJECT (ID, TASK_ID, NAME, ENABLED_MARK) VALUES (?,?,?,1)", id, taskId, name);
    }

    /**
     * Every item starts unhandled (CHECK_STATE 0), with a fixed last modifier and time. The mark
     * 90 is the abnormal mark and 10 the normal one, as the reports and the comment in
     * `planWithCreatedTask` show.
     */
    private void item(String id, String projectId, String type, Integer mark) {
        jdbc.update("INSERT INTO OSI_INSPECTION_PROJECT_ITEM (ID, INSPECTION_PROJECT_ID, ITEM_NAME, ITEM_TYPE, ENABLED_MARK, CHECK_STATE, LAST_MODIFY_USER_ID, LAST_MODIFY_TIME) VALUES (?,?,?,?,?,0,'lisi','2020-03-05 11:00:00')",
                id, projectId, "项" + id, type, mark);
    }

    /** Makes a plan linked to one template with one item, and a task from it through OsiInspectionTask create. */
    private void planWithCreatedTask() throws Exception {
        jdbc.update("INSERT INTO OSI_INSPECTION_TEMPLATE (ID, NAME, ENABLED_MARK) VALUES (?,?,1)", "tp" + u, "模板" + u);
        jdbc.update("INSERT INTO OSI_INSPECTION_TEMPLATE_ITEM (ID, TEMPLATE_ID, ITEM_NAME, ITEM_TYPE, ITEM_STANDARD) VALUES (?,?,?,'1','≤5')", "ti" + u, "tp" + u, "温度" + u);
        plan("p" + u, "计划" + u, 1, "2026-01-01 00:00:00");
        jdbc.update("INSERT INTO OSI_INSPECTION_PLAN_TEMPLATE (ID, PLAN_ID, TEMPLATE_ID) VALUES (?,?,?)", "pt" + u, "p" + u, "tp" + u);
        // The create call takes only the plan id. It builds a task from the plan's linked
        // template, including one project item copied from the template item.
        assertEquals(200, postJson("OsiInspectionTask", Map.of("id", "p" + u)).get("code").asInt());
        // an older, finished task of the same plan, with an abnormal and a normal item
        task("d" + u, "p" + u, "alreadyInspection", "2020-03-05 08:00:00", "2020-03-05 10:00:00", "zhangsan");
        project("dp" + u, "d" + u, "模板" + u);
        item("e" + u, "dp" + u, "2", 90);
        item("n" + u, "dp" + u, "2", 10);
    }

    /**
     * The created task and the hand-made older task both belong to the plan. The item report
     * therefore sees three items: one copied from the template and the two inserted ones.
     */
    @Test
    void taskAndItemReports() throws Exception {
        planWithCreatedTask();
        JsonNode all = postJson("OsiInspectionReport/getTaskList", Map.of("planName", "计划" + u, "pageSize", 10)).get("data");
        assertEquals(2, all.get("list").size());
        assertEquals(2, all.get("pagination").get("total").asInt());
        // The task made by the create call comes first, and the older hand-made task is on page 2
        // at page size 1.
        JsonNode created = all.get("list").get(0);
        assertEquals("计划" + u, created.get("planName").asText());
        assertEquals("模板" + u, created.get("templateName").asText());
        assertEquals("计划" + u + "生成任务", created.get("taskName").asText());
        assertEquals("noInspection", created.get("enabledMark").asText());
        JsonNode page2 = postJson("OsiInspectionReport/getTaskList", Map.of("planName", "计划" + u, "pageSize", 1, "currentPage", 2)).get("data");
        assertEquals("d" + u, page2.get("list").get(0).get("id").asText());
        assertEquals(1, page2.get("list").size());
        assertEquals(2, page2.get("pagination").get("total").asInt());

        // A date list whose two ends are the same day acts as a one-day range covering the
        // finished task's reality date. A later range finds nothing.
        JsonNode done = postJson("OsiInspectionReport/getTaskList", Map.of("planName", "计划" + u,
                "realityDateList", List.of("2020-03-05", "2020-03-05"))).get("data").get("list");
        assertEquals(1, done.size());
        assertEquals("d" + u, done.get(0).get("id").asText());
        assertEquals("2020-03-05 10:00:00", done.get(0).get("realityDate").asText());
        assertEquals("张三", done.get(0).get("realityUserName").asText());
        assertEquals(0, postJson("OsiInspectionReport/getTaskList", Map.of("planName", "计划" + u,
                "realityDateList", List.of("2020-03-06", "2020-03-07"))).get("data").get("list").size());

        JsonNode items = postJson("OsiInspectionReport/getProjectItemList", Map.of("planName", "计划" + u)).get("data").get("list");
        assertEquals(3, items.size());
        // The keyword matches only the template-derived item, which carries the template's type
        // and standard.
        JsonNode fromTemplate = postJson("OsiInspectionReport/getProjectItemList", Map.of("keyword", "温度" + u)).get("data").get("list");
        assertEquals(1, fromTemplate.size());
        assertEquals("计划" + u, fromTemplate.get(0).get("planName").asText());
        assertEquals("设备巡检", fromTemplate.get(0).get("itemTypeName").asText());
        assertEquals("≤5", fromTemplate.get(0).get("itemStandard").asText());
        // Filtering on mark 90 leaves only the abnormal item. It is shown with its task's name and
        // code, a display name for its last modifier and the unhandled check-state label.
        JsonNode abnormal = postJson("OsiInspectionReport/getProjectItemList", Map.of("planName", "计划" + u, "enabledMark", "90")).get("data").get("list");
        assertEquals(1, abnormal.size());
        JsonNode e = abnormal.get(0);
        assertEquals("项e" + u, e.get("itemName").asText());
        assertEquals("任务d" + u, e.get("taskName").asText());
        assertEquals("TCd" + u, e.get("taskCode").asText());
        assertEquals("异常", e.get("enabledMarkName").asText());
        assertEquals("环境巡检", e.get("itemTypeName").asText());
        assertEquals("未处理", e.get("checkStateName").asText());
        assertEquals("李四", e.get("lastModifyUserName").asText());
    }

    /**
     * Each row becomes its cells' formatted text, each followed by '|'. `Row.forEach` visits only
     * cells that exist. The workbook is closed by try-with-resources.
     */
    private List<String> xlsxRows(JsonNode answer) throws Exception {
        assertEquals(200, answer.get("code").asInt());
        File file = new File(configValueUtil.getTemporaryFilePath() + answer.get("data").get("name").asText());
        try (Workbook workbook = WorkbookFactory.create(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            DataFormatter f = new DataFormatter();
            List<String> rows = new ArrayList<>();
            for (Row row : sheet) {
                StringBuilder line = new StringBuilder();
                row.forEach(c -> line.append(f.formatCellValue(c)).append('|'));
                rows.add(line.toString());
            }
            return rows;
        }
    }

    @Test
    void exports() throws Exception {
        planWithCreatedTask();
        // `selectKey` picks and orders the exported columns, and the header row holds their
        // titles. The unfinished task's row ends in an empty reality-date cell.
        List<String> tasks = xlsxRows(call(get(API + "OsiInspectionReport/Actions/Export").param("selectKey", "planName,taskName,enabledMarkName,realityDate")
                .param("planName", "计划" + u).param("dataType", "1")));
        assertEquals(List.of("巡检计划|巡检任务|巡检状态|实际巡检时间|", "计划" + u + "|计划" + u + "生成任务|未巡检||",
                "计划" + u + "|任务d" + u + "|已巡检|2020-03-05 10:00:00|"), tasks);
        // Passing the same day twice limits the export to the task finished on that day.
        List<String> done = xlsxRows(call(get(API + "OsiInspectionReport/Actions/Export").param("selectKey", "taskName").param("planName", "计划" + u)
                .param("realityDateList", "2020-03-05", "2020-03-05")));
        assertEquals(List.of("巡检任务|", "任务d" + u + "|"), done);
        // A plan name with no matches yields just the header row.
        assertEquals(List.of("巡检任务|"), xlsxRows(call(get(API + "OsiInspectionReport/Actions/Export").param("selectKey", "taskName").param("planName", "无" + u))));
        List<String> items = xlsxRows(call(get(API + "OsiInspectionReport/Actions/ExportItem").param("selectKey", "taskCode,itemName,enabledMarkName,lastModifyUserName")
                .param("planName", "计划" + u).param("enabledMark", "90").param("dataType", "0")));
        assertEquals(List.of("巡检任务编号|巡检项名称|巡检项状态|巡检人|", "TCd" + u + "|项e" + u + "|异常|李四|"), items);
        // An empty `selectKey` is refused with a message. An item export with no parameters is
        // refused too.
        JsonNode refused = call(get(API + "OsiInspectionReport/Actions/Export").param("selectKey", ""));
        assertNotEquals(200, refused.get("code").asInt());
        assertEquals("请选择导出字段", refused.get("msg").asText());
        assertNotEquals(200, call(get(API + "OsiInspectionReport/Actions/ExportItem")).get("code").asInt());
    }

    /** planName → itemCount (or eItemCount) of a dashboard list. */
    private Map<String, Double> counts(String path, boolean abnormal) throws Exception {
        // The day range is the same for every call, so figures taken before and after the inserts
        // can be compared.
        Map<String, Double> map = new HashMap<>();
        for (JsonNode row : postJson("OsiInspectionGateway/" + path, Map.of("beginDate", "2031-06-15", "endDate", "2031-06-15")).get("data")) {
            // Rows that carry `itemDate` are keyed by it, and others by `planName`, so the
            // histogram and the named-count endpoints share this helper.
            String key = row.hasNonNull("itemDate") ? row.get("itemDate").asText() : row.get("planName").asText();
            map.put(key, row.get(abnormal ? "eItemCount" : "itemCount").asDouble());
        }
        return map;
    }

    private JsonNode translation() throws Exception {
        return postJson("OsiInspectionGateway/getDataTranslation", Map.of("beginDate", "2031-06-15", "endDate", "2031-06-15")).get("data");
    }

    /**
     * A key missing on either side counts as 0. This lets a bucket that first appears after the
     * inserts give a delta equal to its new value.
     */
    private static double delta(Map<String, Double> before, Map<String, Double> after, String key) {
        return after.getOrDefault(key, 0d) - before.getOrDefault(key, 0d);
    }

    @Test
    void dashboard() throws Exception {
        // The histogram is keyed by month, and t4 below is planned at the current time, so the
        // current month's bucket is the one expected to grow.
        String month = YearMonth.now().toString();
        Map<String, Double> plans = counts("getPlanCount", false), status = counts("getAllTaskCount", false),
                types = counts("getItemTypeCount", false), months = counts("getAllTaskHistogramCount", false),
                monthsE = counts("getAllTaskHistogramCount", true);
        JsonNode tr = translation();

        jdbc.update("INSERT INTO BASE_USER (ID, ACCOUNT, REAL_NAME) VALUES (?,?,?)", "u" + u, "u" + u, "巡检员" + u);
        // Plans a and b fall inside the day range, a enabled and b disabled. Plan c is created
        // just after the range ends.
        plan("a" + u, "看板计划" + u, 1, "2031-06-15 09:00:00");
        plan("b" + u, "停用计划" + u, 0, "2031-06-15 23:00:00");
        plan("c" + u, "范围外" + u, 1, "2031-06-16 00:00:00");
        // Only t1 and t2 are planned within the range. t3 falls the day after, and t4 is planned
        // at the current time.
        task("t1" + u, "a" + u, "noInspection", "2031-06-15 08:00:00", null, null);
        task("t2" + u, "a" + u, "alreadyInspection", "2031-06-15 09:00:00", "2031-06-15 11:00:00", "u" + u);
        task("t3" + u, "a" + u, "alreadyInspection", "2031-06-16 09:00:00", "2031-06-16 11:00:00", "u" + u);
        task("t4" + u, "a" + u, "noInspection", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), null, null);
        project("p1" + u, "t1" + u, "模板A" + u);
        project("p2" + u, "t2" + u, "模板A" + u);
        project("p2b" + u, "t2" + u, "模板B" + u);
        project("p3" + u, "t3" + u, "模板A" + u);
        project("p4" + u, "t4" + u, "模板A" + u);
        item("i1" + u, "p1" + u, "3", 90);
        item("i2" + u, "p2" + u, "2", 90);
        item("i3" + u, "p2" + u, "2", 10);
        item("i4" + u, "p3" + u, "2", 90);
        item("i5" + u, "p4" + u, "1", 90);
        item("i6" + u, "p4" + u, "1", 90);

        JsonNode perPlan = postJson("OsiInspectionGateway/getPlanTaskCount", Map.of()).get("data");
        Map<String, Double> planTasks = new HashMap<>();
        perPlan.forEach(r -> planTasks.put(r.get("planName").asText(), r.get("itemCount").asDouble()));
        // All four tasks of plan a are counted here, since this call sends no date range.
        assertEquals(4d, planTasks.get("看板计划" + u));

        Map<String, Double> plansAfter = counts("getPlanCount", false), statusAfter = counts("getAllTaskCount", false),
                typesAfter = counts("getItemTypeCount", false);
        // Plan a adds one to the "1" bucket and plan b one to the "0" bucket. Plan c adds nothing,
        // being outside the range.
        assertEquals(1d, delta(plans, plansAfter, "1"));
        assertEquals(1d, delta(plans, plansAfter, "0"));
        // Within the range, t1 adds one to the unfinished status and t2 one to the finished
        // status.
        assertEquals(1d, delta(status, statusAfter, "noInspection"));
        assertEquals(1d, delta(status, statusAfter, "alreadyInspection"));
        assertEquals(1d, delta(types, typesAfter, "环境巡检"));
        assertEquals(1d, delta(types, typesAfter, "安全巡检"));
        assertEquals(1d, delta(months, counts("getAllTaskHistogramCount", false), month));
        // The current month gains one task, t4, and its two abnormal items i5 and i6, giving the
        // eItemCount delta of 2.
        assertEquals(2d, delta(monthsE, counts("getAllTaskHistogramCount", true), month));
        // The user made for this test has one finished task in range, t2. t3 falls outside the
        // range.
        assertEquals(Map.of("巡检员" + u, 1d), counts("getUserTaskCount", false).entrySet().stream()
                .filter(x -> x.getKey().endsWith(u)).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));
        Map<String, Double> templates = counts("getTemplateTypeCount", false);
        // In range, template A appears under t1 and t2, while template B appears only under t2.
        assertEquals(2d, templates.get("模板A" + u));
        assertEquals(1d, templates.get("模板B" + u));

        JsonNode trAfter = translation();
        // Plans a and b add two to the plan total, one normal and one ceased. `path(...).asInt(0)`
        // reads 0 when a key was missing before the inserts.
        assertEquals(2d, trAfter.get("insPlanTotal").asDouble() - tr.get("insPlanTotal").asDouble());
        assertEquals(1, trAfter.get("insPlanTotalNormal").asInt() - tr.path("insPlanTotalNormal").asInt(0));
        assertEquals(1, trAfter.get("insPlanTotalCease").asInt() - tr.path("insPlanTotalCease").asInt(0));
        // Tasks t1 and t2 add two to the task total, one not yet done and one done.
        assertEquals(2d, trAfter.get("insTaskTotal").asDouble() - tr.get("insTaskTotal").asDouble());
        assertEquals(1d, trAfter.get("insTaskNoExeTotal").asDouble() - tr.get("insTaskNoExeTotal").asDouble());
        assertEquals(1d, trAfter.get("insTaskAlreadyTotal").asDouble() - tr.get("insTaskAlreadyTotal").asDouble());
    }
}

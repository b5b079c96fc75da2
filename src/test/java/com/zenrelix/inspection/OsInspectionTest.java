/*
 * Tests inspection plans end to end: create, read, list, update and delete. It also covers
 * validation failures, running a plan by hand and the nightly job that makes tomorrow's orders.
 * The static helpers `day`, `item` and `plan` build the request data, and `OsInspectionOrderTest`
 * reuses `day`. Progress is measured with direct SQL counts of a plan's orders. The scheduler is
 * injected only to confirm that the nightly job is registered.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;
import com.zenrelix.common.annotation.JsbosTaskScheduler;
import com.zenrelix.inspection.utils.InspectionTask;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** Inspection plans, running one by hand, and tomorrow's orders. */
class OsInspectionTest extends ApiTest {

    @Autowired
    private JsbosTaskScheduler scheduler;

    /**
     * Returns epoch milliseconds for local midnight a given number of days from today in the
     * system zone. For example, `day(1)` is tomorrow at 00:00.
     */
    static long day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * A HashMap is used because callers pass null fields, which `Map.of` would reject.
     */
    static Map<String, Object> item(String name, String type, String stand, String text) {
        Map<String, Object> item = new HashMap<>();
        item.put("itemName", name);
        item.put("itemType", type);
        item.put("itemStand", stand);
        item.put("itemText", text);
        return item;
    }

    /**
     * Every plan gets type "1" and cycle 1 unless changed, plus two items. The second item, of
     * type "2", has no standard or text.
     */
    static Map<String, Object> plan(String name, long start, String user) {
        Map<String, Object> plan = new HashMap<>();
        plan.put("inspName", name);
        plan.put("inspType", "1");
        plan.put("inspCycle", 1);
        plan.put("inspStartDate", start);
        plan.put("inspUserId", user);
        plan.put("osinspectionitemList", List.of(item("温度", "1", "<50", "读数"), item("外观", "2", null, null)));
        return plan;
    }

    private String create(Map<String, Object> plan) throws Exception {
        assertEquals(200, postJson("OsInspection", plan).get("code").asInt());
        // The plan's id is read back by name, so names must be unique; the UUID in each name
        // ensures that.
        return jdbc.queryForObject("SELECT ID FROM OS_INSPECTION WHERE INSP_NAME = ?", String.class, plan.get("inspName"));
    }

    private List<String> itemNames(JsonNode plan) {
        List<String> names = new ArrayList<>();
        plan.get("osinspectionitemList").forEach(item -> names.add(item.get("itemName").asText()));
        // A null comparator sorts by natural String order, making the comparison independent of
        // response order.
        names.sort(null);
        return names;
    }

    private int orders(String planId) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM OS_INSPECTION_ORDER WHERE OS_INSPECTION_ID = ?", Integer.class, planId);
    }

    @Test
    void planLifecycle() throws Exception {
        String name = "plan-" + UUID.randomUUID();
        String id = create(plan(name, day(0), "zhangsan"));

        JsonNode info = getJson("OsInspection/" + id).get("data");
        // The plan code is "Inspect" followed by eight digits and at least four more.
        assertTrue(info.get("inspCode").asText().matches("Inspect\\d{8}\\d{4,}"), info.toString());
        assertEquals(List.of("外观", "温度"), itemNames(info));
        assertEquals("开", getJson("OsInspection/detail/" + id).get("data").get("enabledMark").asText());
        // starting today, it has its first order already and its end date one cycle on
        assertEquals(1, orders(id));
        JsonNode listed = postJson("OsInspection/getList", Map.of("currentPage", 1, "pageSize", 10, "inspName", name)).get("data").get("list");
        assertEquals(1, listed.size());
        assertEquals("张三", listed.get(0).get("inspUserId").asText());
        assertEquals(LocalDate.now().plusDays(1).toString(), listed.get(0).get("inspEndDate").asText());
        // the name filter holds also when a column is sorted, with another plan beside it
        create(plan("other-plan-" + UUID.randomUUID(), day(5), "lisi"));
        assertEquals(1, postJson("OsInspection/getList", Map.of("currentPage", 1, "pageSize", 10, "inspName", name, "sidx", "inspCode", "sort", "asc")).get("data").get("list").size());

        Map<String, Object> update = plan(name, day(0), "lisi");
        // The update sends three new items, and the reread shows exactly these, so the old items
        // no longer appear.
        update.put("osinspectionitemList", List.of(item("压力", "1", "1", "表"), item("噪声", "9", "2", null), item("门锁", "3", null, null)));
        assertEquals(200, putJson("OsInspection/" + id, update).get("code").asInt());
        assertEquals(List.of("压力", "噪声", "门锁"), itemNames(getJson("OsInspection/" + id).get("data")));

        assertEquals(200, deleteJson("OsInspection/" + id).get("code").asInt());
        // After deletion the plan no longer appears under a keyword search.
        assertEquals(0, postJson("OsInspection/getList", Map.of("currentPage", 1, "pageSize", 10, "keyword", name)).get("data").get("list").size());
        // The plan's three current item rows stay in the table with DELETE_MARK 1.
        assertEquals(List.of(1, 1, 1), jdbc.queryForList("SELECT DELETE_MARK FROM OS_INSPECTION_ITEM WHERE INSP_ID = ?", Integer.class, id));
        // a deleted plan is not run by hand
        assertEquals(400, postJson("OsInspection/handRun/" + id, Map.of()).get("code").asInt());
        // The refused run adds no order, so the count stays at the one made at creation.
        assertEquals(1, orders(id));
    }

    @Test
    void createRefusesIncompletePlans() throws Exception {
        String name = "bad-plan-" + UUID.randomUUID();
        // Removing any one of start date, type or cycle gives the same message. The key is passed
        // as the assertion message to show which one failed.
        for (String key : List.of("inspStartDate", "inspType", "inspCycle")) {
            Map<String, Object> plan = plan(name, day(3), "zhangsan");
            plan.remove(key);
            assertEquals("开始时间、类型、周期不能为空", postJson("OsInspection", plan).get("msg").asText(), key);
        }
        Map<String, Object> plan = plan(name, day(3), "zhangsan");
        // A missing item list and an empty one are refused with the same message.
        plan.remove("osinspectionitemList");
        assertEquals("请添加巡检项", postJson("OsInspection", plan).get("msg").asText());
        plan.put("osinspectionitemList", List.of());
        assertEquals("请添加巡检项", postJson("OsInspection", plan).get("msg").asText());
        // Each incomplete item is paired with its expected message. With type "9", a missing
        // standard is refused, while the type "2" item with no standard is accepted.
        Map<Map<String, Object>, String> bad = Map.of(
                item(null, "1", "1", "1"), "请完善巡检项名称",
                item("a", null, "1", "1"), "请完善巡检项结果类型",
                item("a", "9", null, "1"), "请完善巡检项标准值",
                item("a", "1", "1", null), "请完善巡检项结果内容");
        for (Map.Entry<Map<String, Object>, String> entry : bad.entrySet()) {
            // A valid item of type "2" goes first, so the rejection must come from the second,
            // incomplete item.
            plan.put("osinspectionitemList", List.of(item("ok", "2", null, null), entry.getKey()));
            JsonNode result = postJson("OsInspection", plan);
            assertEquals(400, result.get("code").asInt());
            assertEquals(entry.getValue(), result.get("msg").asText());
        }
        // None of the refused requests saved a plan under this name.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM OS_INSPECTION WHERE INSP_NAME = ?", Integer.class, name));
    }

    @Test
    void handRunMakesAnOrderAndTellsTheInspector() throws Exception {
        String name = "hand-run-" + UUID.randomUUID();
        // A plan that starts in five days has no order yet, so any order that appears comes from
        // the hand run.
        String id = create(plan(name, day(5), "lisi"));
        assertEquals(0, orders(id));
        // Messages are counted by recipient and template, with the content matched against the
        // plan name through a LIKE pattern.
        String messages = "SELECT COUNT(*) FROM BASE_MESSAGE WHERE TO_USER_ID = 'lisi' AND TEMPLATE_ID = 'InspectOrderMessage' AND CONTENT LIKE ?";

        assertEquals(200, postJson("OsInspection/handRun/" + id, Map.of()).get("code").asInt());
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM OS_INSPECTION_ORDER WHERE OS_INSPECTION_ID = ?", id);
        assertEquals(0, order.get("INSP_ORDER_STATE"));
        assertEquals(name, order.get("INSP_ORDER_NAME"));
        // The order copies the plan's name and user and starts at state 0.
        assertEquals("lisi", order.get("PLAN_USER_ID"));
        assertEquals(List.of("外观", "温度"), jdbc.queryForList(
                "SELECT ORDER_ITEM_NAME FROM OS_INSPECTION_ORDER_ITEM WHERE INSP_ORDER_ID = ? ORDER BY ORDER_ITEM_NAME", String.class, order.get("id")));
        // Exactly one message is sent to the plan's user for this run.
        assertEquals(1, jdbc.queryForObject(messages, Integer.class, "%" + name + "%"));

        Map<String, Object> disabled = plan("disabled-plan-" + UUID.randomUUID(), day(5), "lisi");
        // With `enabledMark` "0" the plan is stored disabled, so the hand run refuses it and makes
        // no order.
        disabled.put("enabledMark", "0");
        String off = create(disabled);
        JsonNode refused = postJson("OsInspection/handRun/" + off, Map.of());
        assertEquals("模板已删除或者不可用", refused.get("msg").asText());
        assertEquals(0, orders(off));
    }

    @Test
    void plansEndingTomorrowGetTheirOrder() throws Exception {
        // a plan whose type code is unknown fails after its order is saved: that order is undone, the next plan goes on
        Map<String, Object> broken = plan("broken-plan-" + UUID.randomUUID(), day(10), "zhangsan");
        broken.put("inspType", "5");
        String bad = create(broken);
        Map<String, Object> plan = plan("tomorrow-plan-" + UUID.randomUUID(), day(10), "zhangsan");
        plan.put("inspType", "2");
        String id = create(plan);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Both end dates are moved to tomorrow so the task endpoint picks up these plans.
        jdbc.update("UPDATE OS_INSPECTION SET INSP_END_DATE = ? WHERE ID IN (?, ?)", tomorrow, bad, id);

        // The job is called through its HTTP endpoint rather than waiting for the scheduler.
        mockMvc.perform(get(API + "OsInspection/task")).andExpect(status().isOk());
        assertEquals(0, orders(bad));
        // The broken plan is deleted so it is not left active for later runs.
        deleteJson("OsInspection/" + bad);
        // DATE_FORMAT with '%T' renders time as HH:MM:SS, so the start can be compared as text.
        Map<String, Object> order = jdbc.queryForMap("SELECT id, INSP_ORDER_STATE, DATE_FORMAT(INSP_ORDER_START_DATE, '%Y-%m-%d %T') START"
                + " FROM OS_INSPECTION_ORDER WHERE OS_INSPECTION_ID = ?", id);
        // The new order starts at midnight tomorrow.
        assertEquals(tomorrow + " 00:00:00", order.get("START"));
        assertEquals(0, order.get("INSP_ORDER_STATE"));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM OS_INSPECTION_ORDER_ITEM WHERE INSP_ORDER_ID = ?", Integer.class, order.get("id")));
        // After the run the plan's end date is today plus eight days, which is seven days after
        // the new order's start tomorrow.
        assertEquals(LocalDate.now().plusDays(8) + " 00:00:00",
                jdbc.queryForObject("SELECT DATE_FORMAT(INSP_END_DATE, '%Y-%m-%d %T') FROM OS_INSPECTION WHERE ID = ?", String.class, id));

        // The cron expression "0 30 23 * * ?" fires every day at 23:30. It must be bound to
        // `createTomorrowOrder` on an InspectionTask bean among the scheduler's registered tasks.
        assertTrue(scheduler.getScheduledTasks().stream().map(task -> task.getTask())
                .anyMatch(task -> task instanceof CronTask && "0 30 23 * * ?".equals(((CronTask) task).getExpression())
                        && task.getRunnable() instanceof ScheduledMethodRunnable
                        && ((ScheduledMethodRunnable) task.getRunnable()).getTarget() instanceof InspectionTask
                        && "createTomorrowOrder".equals(((ScheduledMethodRunnable) task.getRunnable()).getMethod().getName())));
    }
}

/*
 * Integration tests that drive the inspection endpoints end to end. Each test builds templates and
 * a cron plan through the API, has the service create a task from that plan, and then reads the
 * task back through its list, info and detail endpoints and through its projects and project
 * items. The helpers chain together: template() feeds taskFromPlan(), which returns the single
 * list row found by the plan's group name, and projects() and project() then locate the
 * per-template projects. jdbc lookups supply the ids that the tests read from the tables rather
 * than from a response. Random suffixes keep names from colliding with rows left by other runs.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.scheduling.support.CronExpression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Tasks made from a cron plan, their projects and project items.
 */
class OsiInspectionTaskTest extends ApiTest {

    /**
     * Fires at 01:00:00 every day; the first test recomputes its next firing to check the task's
     * planned start.
     */
    private static final String CRON = "0 0 1 * * ?";

    /**
     * Appends the first 8 characters of a random UUID, e.g. "计划5b-" becomes "计划5b-3f2a9c1d", so
     * name and keyword filters match only this run's rows.
     */
    private String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A date as the service answers it, in epoch millis. */
    private long millis(JsonNode date) {
        // Lets the inherited Jackson mapper turn the date, whether a number or a date string, into
        // a Date, so checks compare plain epoch millis whatever format was answered.
        return json.convertValue(date, Date.class).getTime();
    }

    private void ok(JsonNode result) {
        // The whole response is the failure message, so a failing call shows the service's reply.
        assertEquals(200, result.get("code").asInt(), result.toString());
    }

    /** Makes a template with two items through its endpoint and answers its id. */
    private String template(String name) throws Exception {
        // The two items get types "1" and "2", and their name, text and standard end in that same
        // number, e.g. "-内容2" for type 2; the first test relies on this to match project items
        // back to template items.
        ok(postJson("OsiInspectionTemplate", Map.of("name", name, "osinspectionitemList", List.of(
                Map.of("itemName", name + "-项1", "itemType", "1", "itemText", name + "-内容1", "itemStandard", name + "-标准1"),
                Map.of("itemName", name + "-项2", "itemType", "2", "itemText", name + "-内容2", "itemStandard", name + "-标准2")))));
        // Finds the id by name straight from the table, which works because unique() makes the
        // name distinct per run.
        return jdbc.queryForObject("SELECT ID FROM OSI_INSPECTION_TEMPLATE WHERE NAME = ?", String.class, name);
    }

    /** Makes a plan for zhangsan linked to new templates of these names, creates a task from it and answers the task's list row. */
    private JsonNode taskFromPlan(String group, String... templateNames) throws Exception {
        List<Map<String, Object>> links = new ArrayList<>();
        for (String name : templateNames) {
            // Each link carries only the id of a freshly made template.
            links.add(Map.of("templateId", template(name)));
        }
        // The plan gets CRON as its schedule and zhangsan as its inspector, which the first test
        // checks on the task.
        ok(postJson("OsiInspectionPlan", Map.of("groupName", group, "type", CRON, "inspectionUserId", "zhangsan", "planTemplate", links)));
        // The group name is unique per run, so this query matches exactly the plan just saved.
        String planId = jdbc.queryForObject("SELECT ID FROM OSI_INSPECTION_PLAN WHERE GROUP_NAME = ?", String.class, group);
        // Task creation takes the plan's id under the key "id".
        ok(postJson("OsiInspectionTask", Map.of("id", planId)));
        // The keyword search on the group finds the task because its name contains the group (the
        // first test asserts group + "生成任务"); exactly one row is required.
        JsonNode list = postJson("OsiInspectionTask/getList", Map.of("keyword", group, "currentPage", 1, "pageSize", 10)).get("data").get("list");
        assertEquals(1, list.size(), list.toString());
        return list.get(0);
    }

    private JsonNode projects(String taskId) throws Exception {
        JsonNode result = postJson("OsiInspectionProject/getListbyTaskWithItem", Map.of("taskId", taskId));
        ok(result);
        // The data is an array of projects, each carrying its items under "projectItem".
        return result.get("data");
    }

    private JsonNode project(JsonNode projects, String name) {
        for (JsonNode p : projects) {
            if (name.equals(p.get("name").asText())) {
                return p;
            }
        }
        // A linear search by name; when no project matches it fails with the full project list so
        // the mismatch is visible.
        throw new AssertionError(name + " not in " + projects);
    }

    @Test
    void taskFromPlanHasCodeUserStartAndOneProjectPerTemplate() throws Exception {
        String group = unique("计划5b-");
        String a = unique("模板A-"), b = unique("模板B-");
        // Taken before the task exists, so the expected planned start is the first cron firing
        // strictly after this moment, in the system zone.
        long before = System.currentTimeMillis();
        JsonNode task = taskFromPlan(group, a, b);
        // E.g. with before at 14:20 the next firing is 01:00 the next day; with before at 00:30 it
        // is 01:00 the same day.
        long expected = CronExpression.parse(CRON).next(LocalDateTime.ofInstant(Instant.ofEpochMilli(before), ZoneId.systemDefault()))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Generated codes carry a fixed prefix, "InspectionTasks" here and "InspectionProject" for
        // projects.
        assertTrue(task.get("taskCode").asText().startsWith("InspectionTasks"), task.toString());
        assertEquals(group + "生成任务", task.get("taskName").asText());
        assertEquals("zhangsan", task.get("planUserId").asText());
        assertEquals("张三", task.get("planUserName").asText());
        assertEquals("noInspection", task.get("enabledMark").asText());
        assertEquals("未巡检", task.get("enabledMarkName").asText());
        assertEquals(expected, millis(task.get("planStartDate")), task.toString());
        String taskId = task.get("id").asText();

        JsonNode info = getJson("OsiInspectionTask/" + taskId).get("data");
        assertEquals("张三", info.get("planUserName").asText());
        // The info and detail endpoints must answer the same task as the list row.
        assertEquals(task.get("taskCode"), getJson("OsiInspectionTask/detail/" + taskId).get("data").get("taskCode"));

        // One project per linked template, each holding its template's items with their type names
        JsonNode projects = projects(taskId);
        assertEquals(2, projects.size(), projects.toString());
        // Each project is named after the template it came from.
        for (String name : List.of(a, b)) {
            JsonNode p = project(projects, name);
            assertTrue(p.get("code").asText().startsWith("InspectionProject"), p.toString());
            JsonNode items = p.get("projectItem");
            assertEquals(2, items.size(), p.toString());
            for (JsonNode item : items) {
                String n = item.get("itemType").asText();
                // Type "1" must read as one type name and type "2" as the other.
                assertEquals(n.equals("1") ? "设备巡检" : "环境巡检", item.get("itemTypeName").asText());
                assertEquals(name + "-内容" + n, item.get("itemText").asText());
                assertEquals(name + "-标准" + n, item.get("itemStandard").asText());
            }
        }

        // Update the task as carried out by lisi, then delete it
        ok(putJson("OsiInspectionTask/" + taskId, Map.of("enabledMark", "alreadyInspection", "realityUserId", "lisi", "realityDate", before / 1000 * 1000)));
        info = getJson("OsiInspectionTask/" + taskId).get("data");
        assertEquals("李四", info.get("realityUserName").asText());
        assertEquals("已巡检", info.get("enabledMarkName").asText());
        assertEquals(before / 1000 * 1000, millis(info.get("realityDate")));
        // Updating the status and the person who did the inspection must not change the task code.
        assertEquals(task.get("taskCode"), info.get("taskCode"));
        ok(deleteJson("OsiInspectionTask/" + taskId));
        // After deletion the group keyword finds no task.
        assertEquals(0, postJson("OsiInspectionTask/getList", Map.of("keyword", group, "currentPage", 1, "pageSize", 10))
                .get("data").get("list").size());

        // Each project item carries its template item's name.
        for (String name : List.of(a, b)) {
            // These checks read the projects response fetched before the task was deleted.
            for (JsonNode item : project(projects, name).get("projectItem")) {
                assertEquals(name + "-项" + item.get("itemType").asText(), item.get("itemName").asText(), item.toString());
            }
        }
    }

    @Test
    void projectsListCreateUpdateDelete() throws Exception {
        String group = unique("计划5b-");
        String a = unique("模板A-"), b = unique("模板B-");
        String taskId = taskFromPlan(group, a, b).get("id").asText();

        // Sorted by name ascending, so the first row is whichever template name is smaller by
        // String.compareTo.
        JsonNode page = postJson("OsiInspectionProject/getList", Map.of("taskId", taskId, "sidx", "name", "sort", "asc", "currentPage", 1, "pageSize", 10)).get("data");
        assertEquals(2, page.get("list").size(), page.toString());
        assertEquals(a.compareTo(b) < 0 ? a : b, page.get("list").get(0).get("name").asText());
        assertEquals(2, page.get("pagination").get("total").asInt());

        // A project added by hand to the task, with a fixed code, alongside the two made from
        // templates.
        ok(postJson("OsiInspectionProject", Map.of("taskId", taskId, "name", "手工项目", "code", "P-5b", "sortCode", 3)));
        JsonNode made = postJson("OsiInspectionProject/getList", Map.of("taskId", taskId, "name", "手工项目", "currentPage", 1, "pageSize", 10)).get("data").get("list");
        assertEquals(1, made.size());
        String id = made.get(0).get("id").asText();
        // A partial update: the code is not sent, and the check below requires that it is kept.
        ok(putJson("OsiInspectionProject/" + id, Map.of("name", "改名项目", "description", "说明")));
        JsonNode info = getJson("OsiInspectionProject/" + id).get("data");
        assertEquals("改名项目", info.get("name").asText());
        assertEquals("说明", info.get("description").asText());
        assertEquals("P-5b", info.get("code").asText());
        assertEquals(taskId, getJson("OsiInspectionProject/detail/" + id).get("data").get("taskId").asText());
        ok(deleteJson("OsiInspectionProject/" + id));
        // Deleting the hand-made project leaves only the two template projects.
        assertEquals(2, projects(taskId).size());
    }

    @Test
    void projectItemsRecordResultsAndListWithNames() throws Exception {
        String group = unique("计划5b-");
        String a = unique("模板A-"), b = unique("模板B-");
        String taskId = taskFromPlan(group, a, b).get("id").asText();
        String projectId = project(projects(taskId), a).get("id").asText();

        // Answers every item of the project as a plain array: the two copied from template a.
        JsonNode items = postJson("OsiInspectionProjectItem/getListByProject", Map.of("inspectionProjectId", projectId)).get("data");
        assertEquals(2, items.size(), items.toString());
        String first = items.get(0).get("id").asText(), second = items.get(1).get("id").asText();
        Map<String, Object> listQuery = Map.of("inspectionProjectId", projectId, "currentPage", 1, "pageSize", 10);
        // The paged list starts empty and has one row once one item has a result, so in this flow
        // it shows only items whose result was set.
        assertEquals(0, postJson("OsiInspectionProjectItem/getList", listQuery).get("data").get("list").size());

        // Records a result and status 90 on the first item; the answer's data must be true.
        JsonNode set = postJson("OsiInspectionProjectItem/setProjectItom", Map.of("id", first, "itemResult", "漏油", "enabledMark", "90"));
        ok(set);
        assertTrue(set.get("data").asBoolean());
        JsonNode listed = postJson("OsiInspectionProjectItem/getList", listQuery).get("data").get("list");
        assertEquals(1, listed.size(), listed.toString());
        assertEquals("漏油", listed.get(0).get("itemResult").asText());
        // Status 90 must read back under the abnormal status name.
        assertEquals("异常", listed.get(0).get("enabledMarkName").asText());
        assertEquals(items.get(0).get("itemType").asText().equals("1") ? "设备巡检" : "环境巡检", listed.get(0).get("itemTypeName").asText());

        // PUT takes a list, each element by its own id; a text description and an omitted status are both fine
        ok(putJson("OsiInspectionProjectItem/" + first, List.of(
                Map.of("id", first, "itemResult", "已修复", "description", "换了密封圈"),
                Map.of("id", second, "itemResult", "正常", "enabledMark", 10))));
        // The first element sent no enabledMark, so the 90 set earlier must survive; the second
        // element takes 10.
        JsonNode one = getJson("OsiInspectionProjectItem/" + first).get("data");
        assertEquals("已修复", one.get("itemResult").asText());
        assertEquals("换了密封圈", one.get("description").asText());
        assertEquals(90, one.get("enabledMark").asInt());
        JsonNode two = getJson("OsiInspectionProjectItem/detail/" + second).get("data");
        assertEquals("正常", two.get("itemResult").asText());
        assertEquals(10, two.get("enabledMark").asInt());

        // Adds an item of type "3" by hand to the same project.
        ok(postJson("OsiInspectionProjectItem", Map.of("inspectionProjectId", projectId, "itemName", "加项", "itemType", "3", "itemText", "看门")));
        items = postJson("OsiInspectionProjectItem/getListByProject", Map.of("inspectionProjectId", projectId)).get("data");
        assertEquals(3, items.size());
        String added = null;
        // The added item's id is found by scanning the project's items for its name.
        for (JsonNode item : items) {
            if ("加项".equals(item.get("itemName").asText())) {
                added = item.get("id").asText();
            }
        }
        assertEquals("看门", getJson("OsiInspectionProjectItem/" + added).get("data").get("itemText").asText());
        ok(deleteJson("OsiInspectionProjectItem/" + added));
        // Deleting the added item leaves the two template items.
        assertEquals(2, postJson("OsiInspectionProjectItem/getListByProject", Map.of("inspectionProjectId", projectId)).get("data").size());
    }

    @Test
    void unknownIdsSortingAndKeyword() throws Exception {
        // Updates of unknown ids must fail with a non-200 code and the message "更新失败，数据不存在"
        // (update failed, data does not exist), for tasks and projects alike.
        JsonNode missing = putJson("OsiInspectionTask/no-such-task", Map.of("taskName", "x"));
        assertNotEquals(200, missing.get("code").asInt());
        assertEquals("更新失败，数据不存在", missing.get("msg").asText());
        missing = putJson("OsiInspectionProject/no-such-project", Map.of("name", "x"));
        assertNotEquals(200, missing.get("code").asInt());
        assertEquals("更新失败，数据不存在", missing.get("msg").asText());

        // Both plans share this tag in their group names, so one keyword search finds both tasks.
        String tag = unique("排序5b-");
        String first = taskFromPlan(tag + "-1", unique("模板C-")).get("taskCode").asText();
        String second = taskFromPlan(tag + "-2", unique("模板D-")).get("taskCode").asText();
        for (String sort : List.of("asc", "desc")) {
            JsonNode list = postJson("OsiInspectionTask/getList", Map.of("keyword", tag, "sidx", "taskCode", "sort", sort, "currentPage", 1, "pageSize", 10))
                    .get("data").get("list");
            assertEquals(2, list.size(), list.toString());
            // Ascending must list the first-created task's code first and descending the second's,
            // so codes of later tasks must sort after earlier ones.
            assertEquals(sort.equals("asc") ? first : second, list.get(0).get("taskCode").asText());
        }
        // Searching by the full second code must match only that task.
        assertEquals(1, postJson("OsiInspectionTask/getList", Map.of("keyword", second, "currentPage", 1, "pageSize", 10)).get("data").get("list").size());
    }
}

/*
 * Integration tests for inspection plans, the cron preview endpoint and the plan-template link
 * endpoints. Expected schedule times come from Spring's CronExpression evaluated from the current
 * time, and time() turns the service's dates, whether numbers or strings, into local times so both
 * sides compare as LocalDateTime. plan() builds the create and update form from alternating link
 * id and template id arguments, which lets a test both add new links and change existing ones.
 * Names get random suffixes so list filters find only this run's rows.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.util.StdDateFormat;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.scheduling.support.CronExpression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Cron plans, cron preview and plan-template links. */
class OsiPlanApiTest extends ApiTest {

    private static String unique(String prefix) {
        // Adds the first 8 characters of a random UUID to the prefix.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    private static LocalDateTime time(JsonNode date) throws Exception {
        // A numeric date is taken as epoch millis; otherwise StdDateFormat parses Jackson's
        // standard date string forms.
        Date parsed = date.isNumber() ? new Date(date.asLong()) : new StdDateFormat().parse(date.asText());
        // Converted in the system zone to match the LocalDateTime values CronExpression gives.
        return LocalDateTime.ofInstant(parsed.toInstant(), ZoneId.systemDefault());
    }

    /** The next two times of the cron after now, as the service computes them. */
    private static List<LocalDateTime> nextTwo(String cron) {
        CronExpression expression = CronExpression.parse(cron);
        // Computed from now just before the request, so it matches the service's values only if no
        // firing passes in between.
        LocalDateTime first = expression.next(LocalDateTime.now());
        // The second time is the firing after the first, e.g. for "0 0 8 * * ?" checked at 09:00
        // it is 08:00 tomorrow and 08:00 the day after.
        return List.of(first, expression.next(first));
    }

    private JsonNode planList(Map<String, Object> query) throws Exception {
        JsonNode result = postJson("OsiInspectionPlan/getList", query);
        assertEquals(200, result.get("code").asInt(), result.toString());
        return result.get("data").get("list");
    }

    /**
     * links come in pairs of (existing link id or null, template id); plan(n, c, null, "T1", null,
     * "T2") makes two new links with sortCode 0 and 2.
     */
    private static Map<String, Object> plan(String name, String cron, Object... links) {
        // Copied into a HashMap so callers such as the enabled-flag test can add keys; Map.of
        // results cannot be changed.
        Map<String, Object> form = new HashMap<>(Map.of("groupName", name, "type", cron, "inspectionUserId", "zhangsan", "description", "d"));
        List<Map<String, Object>> planTemplate = new ArrayList<>();
        // An odd number of link arguments would make links[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < links.length; i += 2) {
            Map<String, Object> link = new HashMap<>(Map.of("templateId", links[i + 1], "sortCode", i));
            // Only set when present, since a null link id marks a new link and Map.of rejects null
            // values.
            if (links[i] != null) {
                link.put("id", links[i]);
            }
            planTemplate.add(link);
        }
        form.put("planTemplate", planTemplate);
        return form;
    }

    @Test
    void planCreateGetUpdateListDelete() throws Exception {
        String name = unique("计划");
        String cron = "0 0 8 * * ?";
        List<LocalDateTime> expected = nextTwo(cron);
        // "T1" and "T2" are plain strings, not templates made by the test.
        JsonNode created = postJson("OsiInspectionPlan", plan(name, cron, null, "T1", null, "T2"));
        assertEquals(200, created.get("code").asInt(), created.toString());

        JsonNode row = planList(Map.of("groupName", name)).get(0);
        String id = row.get("id").asText();
        assertEquals("张三", row.get("inspectionUserName").asText());
        // A plan created without enabledMark lists as enabled, 1.
        assertEquals(1, row.get("enabledMark").asInt());
        // The row's startDate and inspectionEndDate must equal the cron's next two firings.
        assertEquals(expected, List.of(time(row.get("startDate")), time(row.get("inspectionEndDate"))));

        JsonNode info = getJson("OsiInspectionPlan/" + id).get("data");
        assertEquals(cron, info.get("type").asText());
        JsonNode links = info.get("planTemplate");
        assertEquals(2, links.size());
        // The order of the links in the answer is not assumed.
        JsonNode t1 = links.get(0).get("templateId").asText().equals("T1") ? links.get(0) : links.get(1);
        assertEquals(id, t1.get("planId").asText());

        String newCron = "0 30 9 ? * MON";
        expected = nextTwo(newCron);
        // Reuses T1's link id with template T1b, adds T3 as a new link and leaves out T2's link;
        // the check below requires the omitted link to stay, giving T1b, T2 and T3.
        JsonNode updated = putJson("OsiInspectionPlan/" + id, plan(name, newCron, t1.get("id").asText(), "T1b", null, "T3"));
        assertEquals(200, updated.get("code").asInt(), updated.toString());
        JsonNode detail = getJson("OsiInspectionPlan/detail/" + id).get("data");
        assertEquals(newCron, detail.get("type").asText());
        assertEquals(expected, List.of(time(detail.get("startDate")), time(detail.get("inspectionEndDate"))));
        List<String> templateIds = new ArrayList<>();
        detail.get("planTemplate").forEach(link -> templateIds.add(link.get("templateId").asText()));
        assertEquals(3, templateIds.size(), templateIds.toString());
        assertTrue(templateIds.containsAll(List.of("T1b", "T2", "T3")), templateIds.toString());

        assertEquals(200, deleteJson("OsiInspectionPlan/" + id).get("code").asInt());
        assertEquals(0, planList(Map.of("groupName", name)).size());
    }

    @Test
    void cronToDateAnswersTenIncreasingMatchingTimes() throws Exception {
        // Every 15 minutes at second 0.
        String cron = "0 0/15 * * * ?";
        LocalDateTime before = LocalDateTime.now();
        JsonNode result = postJson("OsiInspectionPlan/cronToDate", Map.of("type", cron));
        assertEquals(200, result.get("code").asInt(), result.toString());
        JsonNode dates = result.get("data");
        assertEquals(10, dates.size());
        // Each of the ten dates must come strictly after the one before it, starting from the
        // moment before the request.
        LocalDateTime previous = before;
        for (JsonNode date : dates) {
            LocalDateTime t = time(date);
            assertTrue(t.isAfter(previous), dates.toString());
            assertEquals(0, t.getSecond());
            assertEquals(0, t.getMinute() % 15, dates.toString());
            previous = t;
        }
        // Firings are 15 minutes apart, so the first must fall within 16 minutes of the request.
        assertTrue(time(dates.get(0)).isBefore(before.plusMinutes(16)));
    }

    @Test
    void planTemplateLinkCrud() throws Exception {
        // A random plan id with no plan row behind it; links are made directly.
        String planId = unique("plan");
        for (String templateId : List.of("A", "B")) {
            JsonNode created = postJson("OsiInspectionPlanTemplate", Map.of("planId", planId, "templateId", templateId, "sortCode", "3"));
            assertEquals(200, created.get("code").asInt(), created.toString());
        }
        JsonNode list = postJson("OsiInspectionPlanTemplate/getList", Map.of("planId", planId)).get("data");
        assertEquals(2, list.get("list").size());
        assertEquals(2, list.get("pagination").get("total").asInt());
        String id = list.get("list").get(0).get("id").asText();

        JsonNode info = getJson("OsiInspectionPlanTemplate/" + id).get("data");
        assertEquals(planId, info.get("planId").asText());
        // sortCode sent as the string "3" must read back as "3".
        assertEquals("3", info.get("sortCode").asText());
        JsonNode updated = putJson("OsiInspectionPlanTemplate/" + id, Map.of("planId", planId, "templateId", "C", "sortCode", "9"));
        assertEquals(200, updated.get("code").asInt(), updated.toString());
        JsonNode detail = getJson("OsiInspectionPlanTemplate/detail/" + id).get("data");
        assertEquals("C", detail.get("templateId").asText());
        assertEquals("9", detail.get("sortCode").asText());

        assertEquals(200, deleteJson("OsiInspectionPlanTemplate/" + id).get("code").asInt());
        // After deletion the info endpoint answers null data rather than an error.
        assertTrue(getJson("OsiInspectionPlanTemplate/" + id).get("data").isNull());
        assertEquals(1, postJson("OsiInspectionPlanTemplate/getList", Map.of("planId", planId)).get("data").get("list").size());
    }

    @Test
    void planListByEnabledMarkSortedAndMissingUpdates() throws Exception {
        String name = unique("启停");
        Map<String, Object> off = plan(name + "b", "0 0 8 * * ?");
        // Works only because plan() returns a mutable map.
        off.put("enabledMark", 0);
        postJson("OsiInspectionPlan", off);
        postJson("OsiInspectionPlan", plan(name + "a", "0 0 8 * * ?"));
        postJson("OsiInspectionPlan", plan(name + "c", "0 0 8 * * ?"));
        // enabledMark is filtered as the string "1", and groupName ascending puts name + "a"
        // before name + "c"; the disabled "b" plan is left out.
        JsonNode enabled = planList(Map.of("groupName", name, "enabledMark", "1", "sidx", "groupName", "sort", "asc"));
        assertEquals(List.of(name + "a", name + "c"),
                List.of(enabled.get(0).get("groupName").asText(), enabled.get(1).get("groupName").asText()));
        assertEquals(2, enabled.size());
        JsonNode disabled = planList(Map.of("groupName", name, "enabledMark", "0"));
        assertEquals(1, disabled.size());
        assertEquals(name + "b", disabled.get(0).get("groupName").asText());
        assertEquals(0, disabled.get(0).get("enabledMark").asInt());

        // Updates of unknown plan and link ids must answer a non-200 code.
        assertNotEquals(200, putJson("OsiInspectionPlan/" + unique("none"), plan("x", "0 0 8 * * ?")).get("code").asInt());
        assertNotEquals(200, putJson("OsiInspectionPlanTemplate/" + unique("none"), Map.of("templateId", "x")).get("code").asInt());
    }
}

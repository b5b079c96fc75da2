/*
 * Tests the inspection order API: creating, listing, reading, deleting, carrying out and ignoring
 * orders. `create` posts a not-started order with two items and reads back its id from the
 * database. `carryOutForm` turns the order as read into a completed submission. `state` reads the
 * stored order state. The state values 0 (not started), 1 (carried out) and -1 (ignored) are
 * checked as they change.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Orders, carrying one out and ignoring one. */
class OsInspectionOrderTest extends ApiTest {

    /**
     * `Map.of` makes an immutable map, which is fine here because the item is never modified after
     * it is built.
     */
    private static Map<String, Object> orderItem(String name) {
        return Map.of("orderItemName", name, "orderItemType", "1", "orderItemText", "读数", "orderItemStand", "<50");
    }

    /** Creates a not-started order with two items and answers its id. */
    private String create(String name) throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("inspOrderName", name);
        order.put("inspOrderType", "1");
        order.put("inspOrderCycle", 1);
        order.put("inspOrderState", "0");
        // The order starts today at local midnight and is due tomorrow, as the date-string
        // assertions in `orderLifecycle` expect.
        order.put("inspOrderStartDate", OsInspectionTest.day(0));
        order.put("planUserId", "zhangsan");
        order.put("actionUserId", "lisi");
        order.put("inspOrderDate", OsInspectionTest.day(1));
        order.put("osinspectionorderitemList", List.of(orderItem("温度"), orderItem("外观")));
        assertEquals(200, postJson("OsInspectionOrder", order).get("code").asInt());
        return jdbc.queryForObject("SELECT id FROM OS_INSPECTION_ORDER WHERE INSP_ORDER_NAME = ?", String.class, name);
    }

    /** The form a client sends back to carry the order out: the order as read, each item with its result. */
    private ObjectNode carryOutForm(String id) throws Exception {
        // The order as read is reused as the form, so the items go back with their ids and other
        // fields unchanged. It is cast to ObjectNode so fields can be overwritten in place.
        ObjectNode form = (ObjectNode) getJson("OsInspectionOrder/" + id).get("data");
        form.put("actionUserId", "lisi").put("inspOrderDate", OsInspectionTest.day(0));
        for (JsonNode item : form.get("osinspectionorderitemList")) {
            // The item named "温度" is marked ok with result "20". Every other item is marked not ok
            // with result "破损", which makes it abnormal.
            boolean ok = "温度".equals(item.get("orderItemName").asText());
            ((ObjectNode) item).put("isOk", ok).put("orderItemResult", ok ? "20" : "破损");
        }
        return form;
    }

    /**
     * Reads the state as an integer. `queryForObject` throws if the id does not match exactly one
     * order.
     */
    private int state(String id) {
        return jdbc.queryForObject("SELECT INSP_ORDER_STATE FROM OS_INSPECTION_ORDER WHERE id = ?", Integer.class, id);
    }

    @Test
    void orderLifecycle() throws Exception {
        String name = "order-" + UUID.randomUUID();
        String id = create(name);

        // Every filter is set to values this order satisfies, so exactly one row proves they
        // combine without excluding it.
        JsonNode listed = postJson("OsInspectionOrder/getList", Map.of("currentPage", 1, "pageSize", 10,
                "inspOrderName", name, "inspOrderState", 0, "inspUserId", "zhangsan", "keyword", name)).get("data").get("list");
        assertEquals(1, listed.size());
        // The listing shows user fields as display name, slash, account.
        assertEquals("张三/zhangsan", listed.get(0).get("planUserId").asText());
        assertEquals("李四/lisi", listed.get(0).get("actionUserId").asText());

        JsonNode info = getJson("OsInspectionOrder/" + id).get("data");
        // The generated code is "OI" followed by eight digits and then at least four more.
        assertTrue(info.get("inspOrderCode").asText().matches("OI\\d{8}\\d{4,}"), info.toString());
        assertEquals("张三", info.get("planUserName").asText());
        assertEquals("李四", info.get("actionUserName").asText());
        assertEquals(LocalDate.now().toString(), info.get("inspOrderStartDateStr").asText());
        assertEquals(LocalDate.now().plusDays(1).toString(), info.get("inspOrderDateStr").asText());
        assertEquals(2, info.get("osinspectionorderitemList").size());
        assertEquals("张三/zhangsan", getJson("OsInspectionOrder/detail/" + id).get("data").get("planUserId").asText());

        assertEquals(200, deleteJson("OsInspectionOrder/" + id).get("code").asInt());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM OS_INSPECTION_ORDER WHERE id = ?", Integer.class, id));
        // Deleting an order also removes its items.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM OS_INSPECTION_ORDER_ITEM WHERE INSP_ORDER_ID = ?", Integer.class, id));
    }

    @Test
    void carryOutAnOrder() throws Exception {
        String id = create("carried-out-" + UUID.randomUUID());
        ObjectNode form = carryOutForm(id);

        // Each invalid variant is a deep copy, so the valid form stays intact for the later
        // successful submit.
        assertEquals("请选择实际巡检人", putJson("OsInspectionOrder/" + id, form.deepCopy().put("actionUserId", "")).get("msg").asText());
        ObjectNode noDate = form.deepCopy();
        noDate.remove("inspOrderDate");
        assertEquals("请选择实际巡检日期", putJson("OsInspectionOrder/" + id, noDate).get("msg").asText());
        // The failed submissions must leave the order not started.
        assertEquals(0, state(id));

        assertEquals(200, putJson("OsInspectionOrder/" + id, form).get("code").asInt());
        assertEquals(1, state(id));
        // The items are sorted by name so the comparison with a fixed list does not depend on
        // insertion order.
        List<Map<String, Object>> items = jdbc.queryForList("SELECT ORDER_ITEM_NAME, ORDER_ITEM_STATE, ORDER_ITEM_RESULT, CHECK_STATE"
                + " FROM OS_INSPECTION_ORDER_ITEM WHERE INSP_ORDER_ID = ? ORDER BY ORDER_ITEM_NAME", id);
        // The not-ok item is stored with state 1 and its result. The ok item keeps state 0. Both
        // start unhandled, with check state 0.
        assertEquals(List.of(Map.of("ORDER_ITEM_NAME", "外观", "ORDER_ITEM_STATE", 1, "ORDER_ITEM_RESULT", "破损", "CHECK_STATE", 0),
                Map.of("ORDER_ITEM_NAME", "温度", "ORDER_ITEM_STATE", 0, "ORDER_ITEM_RESULT", "20", "CHECK_STATE", 0)), items);

        // A second carry-out of the same order is refused by message.
        assertEquals("当前项已巡检完成，不能在巡检", putJson("OsInspectionOrder/" + id, form).get("msg").asText());
        String ignored = create("ignored-order-" + UUID.randomUUID());
        assertEquals(200, putJson("OsInspectionOrder/ignore/" + ignored, Map.of()).get("code").asInt());
        // An ignored order cannot be carried out and stays at state -1.
        assertEquals("当前项已忽略，不能进行巡检", putJson("OsInspectionOrder/" + ignored, carryOutForm(ignored)).get("msg").asText());
        assertEquals(-1, state(ignored));
    }

    @Test
    void ignoreOnlyANotStartedOrder() throws Exception {
        String id = create("ignore-order-" + UUID.randomUUID());
        assertEquals(200, putJson("OsInspectionOrder/ignore/" + id, Map.of()).get("code").asInt());
        assertEquals(-1, state(id));

        String done = create("done-order-" + UUID.randomUUID());
        assertEquals(200, putJson("OsInspectionOrder/" + done, carryOutForm(done)).get("code").asInt());
        JsonNode refused = putJson("OsInspectionOrder/ignore/" + done, Map.of());
        // Only a not-started order can be ignored. A carried-out order keeps state 1.
        assertEquals("该任务不是未巡检状态", refused.get("msg").asText());
        assertEquals(1, state(done));
    }
}

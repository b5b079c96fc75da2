/*
 * Tests the inspection order item API over HTTP and checks the results against the database. The
 * `item` helper builds the request map for an order item. `itemId` reads a saved item's id back by
 * its unique name. `abnormal` loads the abnormal-result listing keyed by id, so checks can look up
 * a row directly. Each test makes its own rows under a random tag and deletes them at the end.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Order items and abnormal results. */
class OsInspectionOrderItemTest extends ApiTest {

    /**
     * Matches a rendered timestamp with date and time separated by one space, such as 2024-01-02
     * 03:04:05, with no fraction or zone.
     */
    private static final String DATE_TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";

    /**
     * `isOk` is put in only when non-null, so a null leaves the key out of the request entirely
     * rather than sending a JSON null.
     */
    private static Map<String, Object> item(String name, String result, Boolean isOk) {
        Map<String, Object> item = new HashMap<>();
        item.put("orderItemName", name);
        item.put("orderItemType", "1");
        item.put("orderItemText", "look at " + name);
        item.put("orderItemStand", "no leak");
        item.put("orderItemResult", result);
        item.put("orderItemState", "0");
        item.put("description", "d-" + name);
        if (isOk != null) {
            item.put("isOk", isOk);
        }
        return item;
    }

    /**
     * `queryForObject` throws unless exactly one row matches, so callers must use names made
     * unique by a random tag.
     */
    private String itemId(String name) {
        return jdbc.queryForObject("SELECT id FROM OS_INSPECTION_ORDER_ITEM WHERE ORDER_ITEM_NAME = ?", String.class, name);
    }

    /** The rows of getListByState for an item-name filter (null: no filter), by item id. */
    private Map<String, JsonNode> abnormal(String orderItemName) throws Exception {
        // A mutable HashMap is needed because `orderItemName` may be null, which `Map.of` rejects.
        // A page size of 1000 is meant to fit every matching row on one page.
        Map<String, Object> query = new HashMap<>(Map.of("currentPage", 1, "pageSize", 1000));
        query.put("orderItemName", orderItemName);
        JsonNode answer = postJson("OsInspectionOrderItem/getListByState", query);
        assertEquals(200, answer.get("code").asInt(), answer.toString());
        Map<String, JsonNode> rows = new HashMap<>();
        // Rows are keyed by id, so a repeated id would keep only the last row.
        answer.get("data").get("list").forEach(row -> rows.put(row.get("id").asText(), row));
        return rows;
    }

    @Test
    void orderItemCrud() throws Exception {
        // The random tag keeps names unique across runs, which `itemId` relies on.
        String tag = "OI7-" + UUID.randomUUID();
        for (String suffix : new String[]{"-a", "-b"}) {
            assertEquals(200, postJson("OsInspectionOrderItem", item(tag + suffix, "r" + suffix, null)).get("code").asInt());
        }
        String a = itemId(tag + "-a");
        String b = itemId(tag + "-b");

        // The total row count is read first so that a page size of count + 10 returns every row,
        // and the reported total can be compared with the table. This assumes nothing else writes
        // the table meanwhile.
        int count = jdbc.queryForObject("SELECT COUNT(*) FROM OS_INSPECTION_ORDER_ITEM", Integer.class);
        JsonNode page = postJson("OsInspectionOrderItem/getList", Map.of("currentPage", 1, "pageSize", count + 10)).get("data");
        assertEquals(count, page.get("pagination").get("total").asInt());
        List<String> ids = new ArrayList<>();
        page.get("list").forEach(row -> ids.add(row.get("id").asText()));
        assertTrue(ids.contains(a) && ids.contains(b));
        // With a page size of 1 the list is cut to one row, but the total still reports every row.
        JsonNode onePage = postJson("OsInspectionOrderItem/getList", Map.of("currentPage", 1, "pageSize", 1)).get("data");
        assertEquals(1, onePage.get("list").size());
        assertEquals(count, onePage.get("pagination").get("total").asInt());

        // The plain and detail read paths are expected to return the same fields for the same
        // item.
        for (String path : new String[]{"OsInspectionOrderItem/", "OsInspectionOrderItem/detail/"}) {
            JsonNode info = getJson(path + a).get("data");
            assertEquals(a, info.get("id").asText());
            assertEquals(tag + "-a", info.get("orderItemName").asText());
            assertEquals("r-a", info.get("orderItemResult").asText());
            assertEquals("no leak", info.get("orderItemStand").asText());
            assertEquals("d-" + tag + "-a", info.get("description").asText());
        }

        // The update sends the full item built by `item`, with a new name and result. It keeps
        // `orderItemState` at "0", and the test checks that this value survives.
        Map<String, Object> change = item(tag + "-a2", "r-changed", null);
        assertEquals(200, putJson("OsInspectionOrderItem/" + a, change).get("code").asInt());
        JsonNode changed = getJson("OsInspectionOrderItem/" + a).get("data");
        assertEquals(tag + "-a2", changed.get("orderItemName").asText());
        assertEquals("r-changed", changed.get("orderItemResult").asText());
        assertEquals("0", changed.get("orderItemState").asText());
        // An update to an id that does not exist answers code 400.
        assertEquals(400, putJson("OsInspectionOrderItem/no-such-item", change).get("code").asInt());

        assertEquals(200, deleteJson("OsInspectionOrderItem/" + a).get("code").asInt());
        // After deletion the read still answers, with a null data field.
        assertTrue(getJson("OsInspectionOrderItem/" + a).get("data").isNull());
        assertEquals(tag + "-b", getJson("OsInspectionOrderItem/" + b).get("data").get("orderItemName").asText());
        // Cleanup only; its response is not checked.
        deleteJson("OsInspectionOrderItem/" + b);
    }

    @Test
    void abnormalResultsListedHandledAndIgnored() throws Exception {
        // Item names are the tag plus a suffix, so a name filter on the bare tag is expected to
        // match all three.
        String tag = "OI8-" + UUID.randomUUID();
        String orderName = "order " + tag;
        Map<String, Object> order = new HashMap<>();
        order.put("inspOrderName", orderName);
        order.put("inspOrderType", "1");
        order.put("inspOrderCycle", 1);
        order.put("inspOrderState", "0");
        order.put("planUserId", "zhangsan");
        order.put("inspOrderStartDate", System.currentTimeMillis());
        order.put("inspOrderDate", System.currentTimeMillis());
        // All three items start with an empty result, before the order is carried out.
        order.put("osinspectionorderitemList", List.of(item(tag + "-1", "", null), item(tag + "-2", "", null), item(tag + "-3", "", null)));
        assertEquals(200, postJson("OsInspectionOrder", order).get("code").asInt());
        String orderId = jdbc.queryForObject("SELECT id FROM OS_INSPECTION_ORDER WHERE INSP_ORDER_NAME = ?", String.class, orderName);

        // carry it out: one item fine, two abnormal (stored items are matched by position)
        Map<String, Object> done = new HashMap<>();
        done.put("actionUserId", "lisi");
        done.put("inspOrderDate", System.currentTimeMillis());
        // The carry-out items all carry the bare tag as their name. They are applied to the stored
        // items by position, so the second and third stored items get the abnormal results.
        done.put("osinspectionorderitemList", List.of(item(tag, "fine", true), item(tag, "bad", false), item(tag, "bad", false)));
        assertEquals(200, putJson("OsInspectionOrder/" + orderId, done).get("code").asInt());

        // Only the two items marked not ok are listed as abnormal. Each row shows the order's name
        // in `inspOrderId` and starts at check state 0.
        Map<String, JsonNode> rows = abnormal(tag);
        assertEquals(2, rows.size());
        for (JsonNode row : rows.values()) {
            assertEquals("bad", row.get("orderItemResult").asText());
            assertEquals(orderName, row.get("inspOrderId").asText());
            assertTrue(row.get("inspectDate").asText().matches(DATE_TIME));
            assertEquals(0, row.get("checkState").asInt());
        }
        // without a name filter the list holds them too
        assertTrue(abnormal(null).keySet().containsAll(rows.keySet()));

        // The key order of a HashMap is arbitrary. Either abnormal row may be handled, because
        // both are alike.
        List<String> ids = new ArrayList<>(rows.keySet());
        String handled = ids.get(0);
        String ignored = ids.get(1);
        assertEquals(200, putJson("OsInspectionOrderItem/checkResutl/" + handled, Map.of("checkNote", "valve replaced")).get("code").asInt());
        assertEquals(200, putJson("OsInspectionOrderItem/ignore/" + ignored, Map.of()).get("code").asInt());
        // a result already handled cannot be ignored
        assertEquals(400, putJson("OsInspectionOrderItem/ignore/" + handled, Map.of()).get("code").asInt());

        rows = abnormal(tag);
        JsonNode h = rows.get(handled);
        // Check state reads 0 for unhandled, 1 for handled (with user, note and date recorded) and
        // 2 for ignored, which records no checking user.
        assertEquals(1, h.get("checkState").asInt());
        assertEquals("admin", h.get("checkUserId").asText());
        assertEquals("valve replaced", h.get("checkNote").asText());
        assertTrue(h.get("checkDate").asText().matches(DATE_TIME));
        assertEquals(2, rows.get(ignored).get("checkState").asInt());
        assertFalse(rows.get(ignored).hasNonNull("checkUserId"));

        // The order is deleted before the loose-item part, so the later name filter sees only the
        // loose item.
        deleteJson("OsInspectionOrder/" + orderId);

        // an abnormal result entered as an item of its own has no order and no check state (unhandled)
        Map<String, Object> loose = item(tag + "-loose", "bad", null);
        // An `orderItemState` of "1" on its own puts a standalone item into the abnormal listing,
        // even without an order.
        loose.put("orderItemState", "1");
        postJson("OsInspectionOrderItem", loose);
        String looseId = itemId(tag + "-loose");
        // `finally` deletes the loose item even when an assertion fails.
        try {
            assertTrue(abnormal(tag + "-loose").containsKey(looseId));
            assertEquals(200, putJson("OsInspectionOrderItem/ignore/" + looseId, Map.of()).get("code").asInt());
            assertEquals(2, abnormal(tag + "-loose").get(looseId).get("checkState").asInt());
        } finally {
            deleteJson("OsInspectionOrderItem/" + looseId);
        }
    }
}

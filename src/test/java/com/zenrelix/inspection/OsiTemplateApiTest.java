/*
 * Integration tests for inspection templates and their items through the template and
 * template-item endpoints. One test runs a template through create, read, update, list and delete,
 * checking fields the service fills in itself, such as the generated code, the enabled flag and
 * creator and modifier names, and that saving the item list replaces the stored items. The others
 * cover direct item CRUD, sorted and keyword-filtered lists, and updates of unknown ids. Random
 * suffixes keep names unique across runs.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Templates and template items. */
class OsiTemplateApiTest extends ApiTest {

    private static String unique(String prefix) {
        // Adds the first 8 characters of a random UUID to the prefix.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    private JsonNode templateList(Map<String, Object> query) throws Exception {
        JsonNode result = postJson("OsiInspectionTemplate/getList", query);
        assertEquals(200, result.get("code").asInt(), result.toString());
        return result.get("data").get("list");
    }

    @Test
    void templateCreateGetUpdateListDelete() throws Exception {
        String name = unique("模板");
        // The form sends code "X" and enabledMark 0, yet the checks below require a generated code
        // and enabledMark 1, so the service sets both on create.
        JsonNode created = postJson("OsiInspectionTemplate", Map.of("name", name, "code", "X", "enabledMark", 0, "description", "d",
                "osinspectionitemList", List.of(Map.of("itemName", "温度", "itemType", "1", "sortCode", 1),
                        Map.of("itemName", "压力", "itemType", "2", "sortCode", 2))));
        assertEquals(200, created.get("code").asInt(), created.toString());

        JsonNode list = templateList(Map.of("name", name));
        assertEquals(1, list.size());
        JsonNode row = list.get(0);
        String id = row.get("id").asText();
        // The generated code is "Inspect" followed by exactly 12 digits.
        assertTrue(row.get("code").asText().matches("Inspect\\d{12}"), row.toString());
        assertEquals(1, row.get("enabledMark").asInt());
        assertEquals("管理员", row.get("creatorUserName").asText());

        JsonNode info = getJson("OsiInspectionTemplate/" + id).get("data");
        assertEquals(name, info.get("name").asText());
        JsonNode items = info.get("osinspectionitemList");
        assertEquals(2, items.size());
        // Item order is not assumed; the item is picked by name.
        JsonNode first = items.get(0).get("itemName").asText().equals("温度") ? items.get(0) : items.get(1);
        assertEquals(id, first.get("templateId").asText());

        // The first item is sent with its id and a new name, and a second item without an id is
        // added.
        JsonNode updated = putJson("OsiInspectionTemplate/" + id, Map.of("name", name, "description", "d2",
                "osinspectionitemList", List.of(Map.of("id", first.get("id").asText(), "itemName", "温度2", "itemType", "1", "sortCode", 1),
                        Map.of("itemName", "湿度", "itemType", "3", "sortCode", 3))));
        assertEquals(200, updated.get("code").asInt(), updated.toString());
        JsonNode detail = getJson("OsiInspectionTemplate/detail/" + id).get("data");
        assertEquals("d2", detail.get("description").asText());
        // Updating must keep the code generated at creation.
        assertEquals(row.get("code").asText(), detail.get("code").asText());
        StringBuilder names = new StringBuilder();
        detail.get("osinspectionitemList").forEach(item -> names.append(item.get("itemName").asText()).append(','));
        // the item left out of the form (压力) is gone
        assertEquals(2, detail.get("osinspectionitemList").size(), names.toString());
        assertTrue(names.toString().contains("温度2,") && names.toString().contains("湿度,"), names.toString());
        JsonNode modified = templateList(Map.of("name", name)).get(0);
        // The modifier name is checked on the list row, not on the detail.
        assertEquals("管理员", modified.get("lastModifyUserName").asText());

        boolean inInsList = false;
        // Posted with an empty body; the loop ORs a match over every returned template.
        for (JsonNode t : postJson("OsiInspectionTemplate/getInsTemplateList", Map.of()).get("data")) {
            inInsList |= id.equals(t.get("id").asText());
        }
        assertTrue(inInsList);

        assertEquals(200, deleteJson("OsiInspectionTemplate/" + id).get("code").asInt());
        assertEquals(0, templateList(Map.of("name", name)).size());
    }

    @Test
    void templateItemCrud() throws Exception {
        // A random template id with no template row; items are made directly.
        String templateId = unique("tpl");
        for (String itemName : List.of("甲", "乙")) {
            JsonNode created = postJson("OsiInspectionTemplateItem", Map.of("templateId", templateId, "itemName", itemName,
                    "itemType", "1", "itemText", "看", "itemStandard", "正常", "sortCode", "5"));
            assertEquals(200, created.get("code").asInt(), created.toString());
        }
        JsonNode list = postJson("OsiInspectionTemplateItem/getList", Map.of("templateId", templateId)).get("data");
        assertEquals(2, list.get("list").size());
        assertEquals(2, list.get("pagination").get("total").asInt());
        String id = list.get("list").get(0).get("id").asText();

        JsonNode info = getJson("OsiInspectionTemplateItem/" + id).get("data");
        assertEquals(templateId, info.get("templateId").asText());
        assertEquals("5", info.get("sortCode").asText());
        // The service fills creatorUserId with "admin".
        assertEquals("admin", info.get("creatorUserId").asText());
        // itemText is left out, and the check below requires the stored "看" to remain.
        JsonNode updated = putJson("OsiInspectionTemplateItem/" + id, Map.of("templateId", templateId, "itemName", "丙", "itemType", "2", "sortCode", "7"));
        assertEquals(200, updated.get("code").asInt(), updated.toString());
        JsonNode detail = getJson("OsiInspectionTemplateItem/detail/" + id).get("data");
        assertEquals("丙", detail.get("itemName").asText());
        assertEquals("7", detail.get("sortCode").asText());
        assertEquals("看", detail.get("itemText").asText());

        assertEquals(200, deleteJson("OsiInspectionTemplateItem/" + id).get("code").asInt());
        // After deletion the info endpoint answers null data.
        assertTrue(getJson("OsiInspectionTemplateItem/" + id).get("data").isNull());
        assertEquals(1, postJson("OsiInspectionTemplateItem/getList", Map.of("templateId", templateId)).get("data").get("list").size());
    }

    @Test
    void templateListSortedAndFilteredByKeywordAndMissingUpdates() throws Exception {
        String prefix = unique("kw");
        // Created out of order, so the sorted checks do not pass merely by insertion order.
        for (String suffix : List.of("b", "c", "a")) {
            postJson("OsiInspectionTemplate", Map.of("name", prefix + suffix));
        }
        JsonNode asc = templateList(Map.of("keyword", prefix, "sidx", "name", "sort", "asc"));
        assertEquals(List.of(prefix + "a", prefix + "b", prefix + "c"),
                List.of(asc.get(0).get("name").asText(), asc.get(1).get("name").asText(), asc.get(2).get("name").asText()));
        JsonNode desc = templateList(Map.of("keyword", prefix, "sidx", "name", "sort", "desc"));
        assertEquals(prefix + "c", desc.get(0).get("name").asText());
        // keyword also matches the code
        String code = asc.get(0).get("code").asText();
        // The code of prefix + "a" must find that template alone.
        JsonNode byCode = templateList(Map.of("keyword", code));
        assertEquals(1, byCode.size());
        assertEquals(prefix + "a", byCode.get(0).get("name").asText());

        // Updates of unknown template and item ids must answer a non-200 code.
        JsonNode missing = putJson("OsiInspectionTemplate/" + unique("none"), Map.of("name", "x"));
        assertNotEquals(200, missing.get("code").asInt());
        JsonNode missingItem = putJson("OsiInspectionTemplateItem/" + unique("none"), Map.of("itemName", "x"));
        assertNotEquals(200, missingItem.get("code").asInt());
    }
}

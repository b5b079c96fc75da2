/*
 * Drives the beacon endpoints end to end: create through a POST and read the new id back from the
 * table, list with filters and paging, read detail through two routes, update, delete, and export
 * to an xlsx file that is then opened from disk and read as text. Each test tags its uuids with a
 * random value and filters on it, so the counts see only that run's rows. A test deletes the
 * beacons it created once it reaches its end.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;
import com.zenrelix.common.config.ConfigValueUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** Beacons and beacon export. */
class OsInspectionBeaconTest extends ApiTest {

    /**
     * Supplies the file root under which the export is expected in a temporary folder.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /** Creates a beacon and answers its id. */
    private String beacon(String uuid, String major, String minor, String rssi, String proximity) throws Exception {
        // Map.of takes at most ten pairs and rejects nulls; six fit here. The name is built from
        // the uuid so the detail checks can predict it.
        Map<String, Object> form = Map.of("name", "b " + uuid, "uuid", uuid, "major", major, "minor", minor, "rssi", rssi, "proximity", proximity);
        assertEquals(200, postJson("OsInspectionBeacon", form).get("code").asInt());
        // The id is read from the table by uuid; queryForObject fails unless exactly one row
        // matches, so each uuid must be unique.
        return jdbc.queryForObject("SELECT ID FROM OS_INSPECTION_BEACON WHERE UUID = ?", String.class, uuid);
    }

    private JsonNode list(Map<String, Object> filters) throws Exception {
        // The filters are copied into a HashMap because Map.of results are immutable and
        // putIfAbsent would throw on them; paging defaults to page 1 of 20 unless the caller set
        // its own.
        Map<String, Object> query = new HashMap<>(filters);
        query.putIfAbsent("currentPage", 1);
        query.putIfAbsent("pageSize", 20);
        return postJson("OsInspectionBeacon/getList", query).get("data");
    }

    @Test
    void beaconCrudAndFilters() throws Exception {
        // Filtering on the bare tag is expected to match both beacons, whose uuids are the tag
        // followed by -a and -b.
        String tag = "BC9-" + UUID.randomUUID();
        String a = beacon(tag + "-a", "M1" + tag, "m1", "-40", "near");
        String b = beacon(tag + "-b", "M2" + tag, "m2", "-70", "far");

        JsonNode both = list(Map.of("uuid", tag));
        assertEquals(2, both.get("pagination").get("total").asInt());
        assertEquals(2, both.get("list").size());
        // creatorUserId is not sent in the form, yet the list is expected to show admin.
        assertEquals("admin", both.get("list").get(0).get("creatorUserId").asText());
        // With page size 1, page 2 holds exactly one of the two rows while total still counts
        // both.
        JsonNode paged = list(Map.of("uuid", tag, "pageSize", 1, "currentPage", 2));
        assertEquals(1, paged.get("list").size());
        assertEquals(2, paged.get("pagination").get("total").asInt());
        // Each filter is paired with the tag and must narrow the list to beacon b; values such as
        // minor m2 or rssi -70 can recur across runs, so the uuid filter is what keeps the total
        // at 1.
        for (Map<String, Object> filter : List.<Map<String, Object>>of(Map.of("major", "M2" + tag), Map.of("minor", "m2"),
                Map.of("rssi", "-70"), Map.of("proximity", "far"))) {
            Map<String, Object> query = new HashMap<>(filter);
            query.put("uuid", tag);
            JsonNode one = list(query);
            // The filter map serves as the assertion message, naming the filter that failed.
            assertEquals(1, one.get("pagination").get("total").asInt(), filter.toString());
            assertEquals(b, one.get("list").get(0).get("id").asText(), filter.toString());
        }

        // Both detail routes must answer the same fields for beacon a.
        for (String path : new String[]{"OsInspectionBeacon/", "OsInspectionBeacon/detail/"}) {
            JsonNode info = getJson(path + a).get("data");
            assertEquals(tag + "-a", info.get("uuid").asText());
            assertEquals("M1" + tag, info.get("major").asText());
            assertEquals("near", info.get("proximity").asText());
            assertEquals("b " + tag + "-a", info.get("name").asText());
        }

        // Partial update: only name and rssi are sent, and the read below expects uuid to keep its
        // old value.
        assertEquals(200, putJson("OsInspectionBeacon/" + a, Map.of("name", "renamed", "rssi", "-55")).get("code").asInt());
        JsonNode changed = getJson("OsInspectionBeacon/" + a).get("data");
        assertEquals("renamed", changed.get("name").asText());
        assertEquals("-55", changed.get("rssi").asText());
        assertEquals(tag + "-a", changed.get("uuid").asText());
        // An unknown id must answer code 400 in the body.
        assertEquals(400, putJson("OsInspectionBeacon/no-such-beacon", Map.of("name", "x")).get("code").asInt());

        assertEquals(200, deleteJson("OsInspectionBeacon/" + a).get("code").asInt());
        // After the delete, the detail read answers data as JSON null, not an error code.
        assertTrue(getJson("OsInspectionBeacon/" + a).get("data").isNull());
        assertEquals(1, list(Map.of("uuid", tag)).get("pagination").get("total").asInt());
        // Cleanup; its answer is not checked.
        deleteJson("OsInspectionBeacon/" + b);
    }

    /** Exports the beacons matching the uuid and answers the sheet's rows as text (header first). */
    private List<List<String>> export(String uuid, String selectKey, String dataType) throws Exception {
        // selectKey lists the columns to export, separated by commas. Paging is one row per page,
        // so the row count shows whether dataType exported all matches or just the page.
        JsonNode answer = call(get(API + "OsInspectionBeacon/Actions/Export").param("selectKey", selectKey)
                .param("dataType", dataType).param("uuid", uuid).param("currentPage", "1").param("pageSize", "1"));
        assertEquals(200, answer.get("code").asInt(), answer.toString());
        // The answer gives the file name and a download url; the file is then read directly from
        // disk instead of through the url.
        String name = answer.get("data").get("name").asText();
        assertTrue(name.endsWith(".xlsx"));
        assertTrue(answer.get("data").get("url").asText().length() > 0);
        // The file is expected in the temporary folder under the configured file root, under the
        // returned name.
        File stored = new File(new File(configValueUtil.getFileType(), "temporary"), name);
        List<List<String>> rows = new ArrayList<>();
        // WorkbookFactory detects the format from the file, and the instance check confirms it is
        // xlsx rather than the older xls format; try-with-resources closes the file.
        try (Workbook workbook = WorkbookFactory.create(stored)) {
            assertInstanceOf(XSSFWorkbook.class, workbook);
            Sheet sheet = workbook.getSheetAt(0);
            // DataFormatter renders each cell as a spreadsheet shows it, so a numeric-looking
            // major such as 1 compares as the string 1.
            DataFormatter text = new DataFormatter();
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                // row.forEach visits only cells that exist, so missing trailing cells are not
                // padded with blanks.
                row.forEach(cell -> cells.add(text.formatCellValue(cell)));
                rows.add(cells);
            }
        }
        return rows;
    }

    @Test
    void beaconExport() throws Exception {
        String tag = "BC10-" + UUID.randomUUID();
        // major and minor are digits here, so the export checks that they come back unchanged as
        // text.
        String a = beacon(tag + "-a", "1", "11", "-40", "near");
        String b = beacon(tag + "-b", "2", "22", "-70", "far");

        // dataType 1 exports every match despite page size 1: a header plus two rows, 3 in all.
        List<List<String>> all = export(tag, "major,uuid,minor", "1");
        // The header has one caption per selected key; the order of the data rows is not fixed, so
        // the rows are checked with contains.
        assertEquals(List.of("唯一标识", "分类id", "副标识"), all.get(0));
        assertEquals(3, all.size());
        assertTrue(all.contains(List.of("1", tag + "-a", "11")));
        assertTrue(all.contains(List.of("2", tag + "-b", "22")));

        // dataType 0 with page size 1 exports only that page: a header plus one row.
        List<List<String>> onePage = export(tag, "proximity,rssi", "0");
        assertEquals(List.of("距离", "信号"), onePage.get(0));
        assertEquals(2, onePage.size());

        // Without selectKey the export is refused with code 400 and a message asking for fields.
        JsonNode refused = call(get(API + "OsInspectionBeacon/Actions/Export").param("dataType", "1"));
        assertEquals(400, refused.get("code").asInt());
        assertEquals("请选择导出字段", refused.get("msg").asText());

        // The import template answers a fixed file name and a url on the common download route
        // that carries an encryption parameter.
        JsonNode template = getJson("OsInspectionBeacon/templateDownload").get("data");
        assertEquals("职员信息.xlsx", template.get("name").asText());
        assertTrue(template.get("url").asText().startsWith("/api/Common/DownloadModel?encryption="));

        // Cleanup; the answers are not checked.
        deleteJson("OsInspectionBeacon/" + a);
        deleteJson("OsInspectionBeacon/" + b);
    }
}

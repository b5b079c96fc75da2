/*
 * Smoke test that the application starts and that the OsInspection list endpoint answers code 200
 * with an array in data.list for page 1 of size 10.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InspectionApplicationTest extends ApiTest {

    @Test
    void startsAndListsPlans() throws Exception {
        JsonNode result = postJson("OsInspection/getList", Map.of("currentPage", 1, "pageSize", 10));
        assertEquals(200, result.get("code").asInt());
        assertTrue(result.get("data").get("list").isArray());
    }
}

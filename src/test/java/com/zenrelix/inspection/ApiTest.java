/*
 * Base class for endpoint tests that gives subclasses a MockMvc client, a JdbcTemplate and four
 * verb helpers. Each helper prefixes the path with the API root, sends a body as JSON where there
 * is one, and answers the response parsed as a JSON tree. The HTTP status is never checked here,
 * so tests assert on the code field inside the body.
 */
package com.zenrelix.inspection;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Calls the service's endpoints as a client does, on the whole application and the test database.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTest {

    /**
     * Every helper path is appended to this, so callers pass paths such as
     * OsInspectionBeacon/getList with no leading slash.
     */
    protected static final String API = "/api/inspection/";

    /**
     * One plain mapper writes request bodies and reads answers.
     */
    protected final ObjectMapper json = new ObjectMapper();

    @Autowired
    protected MockMvc mockMvc;

    /**
     * Lets tests read rows directly, for example to find the id of a row they just created.
     */
    @Autowired
    protected JdbcTemplate jdbc;

    /** Sends the request and answers the ActionResult body. */
    protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        // The request is sent as UTF-8 and the response is decoded as UTF-8, so Chinese text such
        // as export captions and messages comes back intact.
        String body = mockMvc.perform(request.characterEncoding("UTF-8")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return json.readTree(body);
    }

    protected JsonNode postJson(String path, Object body) throws Exception {
        return call(post(API + path).contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(body)));
    }

    protected JsonNode putJson(String path, Object body) throws Exception {
        return call(put(API + path).contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(body)));
    }

    protected JsonNode getJson(String path) throws Exception {
        return call(get(API + path));
    }

    protected JsonNode deleteJson(String path) throws Exception {
        return call(delete(API + path));
    }
}

// Stands in for the platform's JsonUtil: conversions through JSON with Jackson (unknown properties ignored, dates as epoch millis).
package com.zenrelix.common.util;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class JsonUtil {

    /** Reads a date from epoch millis, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss". */
    private static class DateDeserializer extends JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            if (p.currentToken() == JsonToken.VALUE_NUMBER_INT) {
                return new Date(p.getLongValue());
            }
            String text = StrUtil.trim(p.getValueAsString());
            if (StrUtil.isEmpty(text)) {
                return null;
            }
            return NumberUtil.isLong(text) ? new Date(Long.parseLong(text)) : cn.hutool.core.date.DateUtil.parse(text).toJdkDate();
        }
    }

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setTimeZone(TimeZone.getDefault())
            .registerModule(new SimpleModule().addDeserializer(Date.class, new DateDeserializer()));

    private static String toJson(Object obj) throws JsonProcessingException {
        return obj instanceof String ? (String) obj : MAPPER.writeValueAsString(obj);
    }

    public static <T> T getJsonToBean(Object obj, Class<T> clazz) {
        try {
            return MAPPER.readValue(toJson(obj), clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> List<T> getJsonToList(Object obj, Class<T> clazz) {
        try {
            return MAPPER.readValue(toJson(obj), MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static List<Map<String, Object>> getJsonToListMap(String json) {
        try {
            return MAPPER.readValue(json, new TypeReference<List<Map<String, Object>>>() {});
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getObjectToStringDateFormat(Object obj, String pattern) {
        try {
            return MAPPER.writer().with(new SimpleDateFormat(pattern)).writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

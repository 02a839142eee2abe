package com.as.lib.utility;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * JSON text to and from plain maps, lists and values.
 */
public final class JsonMapper {

    private static JsonMapper instance;
    private final ObjectMapper mapper = new ObjectMapper();

    public static JsonMapper getInstance() {
        if (instance == null) {
            instance = new JsonMapper();
        }
        return instance;
    }

    public String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * An object becomes a HashMap (LinkedHashMap), an array a List.
     */
    public Object fromJson(String json) {
        try {
            return mapper.readValue(json, Object.class);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Map<String, Object> toMap(String json) {
        return (Map<String, Object>) fromJson(json);
    }

    /**
     * The date as "dd-MM-yyyy", the form the GST return files take.
     */
    public String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("dd-MM-yyyy").format(date);
    }
}

package json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON conversion for local caches and message bodies. Field names follow the classes' JSONField
 * annotations. Malformed input throws com.alibaba.fastjson.JSONException.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    /**
     * Returns null for null or empty input.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken2<T> type) {
        return JSON.parseObject(json, type);
    }

    /**
     * Parses a JSON array; returns null for null or empty input.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }
}

/*
 * Reads the OkHttp response body once as text, then decides from the status and the requested type
 * what to return. Error bodies go through the same org.json walk as success bodies, so their
 * fields can be read from a plain map. parse and toPlain turn org.json values into HashMap,
 * ArrayList and plain scalars. Gson handles every other target type.
 */
package app.network.config;

import com.google.gson.Gson;
import com.zalveno.parse_compat.exception.RequestParamsException;
import com.zalveno.parse_compat.exception.ServerResponseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.converter.TextConverter;
import network.ApiResponse;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON converter. A 2xx body becomes a String, a HashMap/ArrayList tree (for Object, Map and
 * HashMap) or the requested class through Gson. Another status throws: 5xx a
 * ServerResponseException, others a RequestParamsException carrying the body and its "code"
 * (the HTTP status when the body has none).
 */
public final class NetworkConverter implements TextConverter {
    /**
     * One Gson instance is reused for every conversion.
     */
    private final Gson gson = new Gson();

    @Override
    public Object convert(Type type, ApiResponse apiResponse) throws IOException {
        Response response = apiResponse.getRaw();
        ResponseBody body = response.body();
        // string() consumes the body, so it is read here once and the text is reused below. A
        // missing body counts as empty text.
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            if (response.code() >= 500) {
                // For 5xx responses the body text is not parsed, so the message is only the
                // status, for example HTTP 503.
                throw new ServerResponseException(response, "HTTP " + response.code(), null);
            }
            Object parsed;
            try {
                // An empty or unparsable error body leaves parsed null, so the status still raises
                // RequestParamsException rather than a parse error.
                parsed = text.isEmpty() ? null : parse(text);
            } catch (IOException e) {
                parsed = null;
            }
            // A JSON array or scalar error body also ends up as an empty map.
            HashMap<String, Object> map = parsed instanceof HashMap ? (HashMap<String, Object>) parsed : new HashMap<>();
            // The code comes from the body only when it is a number. A 400 with
            // {"code":1001,"error":"bad"} gives code 1001 and message bad, while {"code":"x"}
            // falls back to 400.
            Object code = map.get("code");
            // An error key wins over message even when its value is JSON null. That null then
            // yields the fallback text, for example HTTP 404.
            Object error = map.containsKey("error") ? map.get("error") : map.get("message");
            throw new RequestParamsException(response, error == null ? "HTTP " + response.code() : error.toString(),
                    null, null, code instanceof Number ? ((Number) code).intValue() : response.code(), map);
        }
        // String requests get the raw text, even when it is empty.
        if (type == String.class) {
            return text;
        }
        // An empty success body, such as a 204, converts to null for every type other than String.
        if (text.isEmpty()) {
            return null;
        }
        // Only these three exact classes get the plain tree. A parameterised Map type is not equal
        // to Map.class, so it goes to Gson.
        if (type == Object.class || type == Map.class || type == HashMap.class) {
            return parse(text);
        }
        // Gson covers every other Type, including generic ones. A malformed body throws Gson's
        // unchecked JsonSyntaxException, not IOException.
        return gson.fromJson(text, type);
    }

    private static Object parse(String text) throws IOException {
        try {
            // nextValue reads only the first JSON value in the text.
            return toPlain(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new IOException("Response is not JSON: " + text, e);
        }
    }

    private static Object toPlain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            // Nested objects and arrays are converted recursively, so the result contains no
            // org.json container types.
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toPlain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null. Strings, booleans and numbers are returned as they
        // are.
        return value == JSONObject.NULL ? null : value;
    }
}

package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON object read by key. A missing or mistyped key gives an empty object, an empty array or
 * the given default, so walks down a document never meet null.
 */
public final class JsonNode {

    private final JsonObject object;

    public JsonNode(JsonObject object) {
        this.object = object;
    }

    public JsonNode getObject(String key) {
        JsonElement element = object.get(key);
        return new JsonNode(element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject());
    }

    public List<JsonElement> getArray(String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray().asList() : new ArrayList<>();
    }

    public String getString(String key, String defaultValue) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : defaultValue;
    }

    /**
     * The number at the end of the path of keys, or defaultValue where the path breaks or ends on
     * something else.
     */
    public int getInt(int defaultValue, String... path) {
        JsonObject current = object;
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement element = current.get(path[i]);
            if (element == null || !element.isJsonObject()) return defaultValue;
            current = element.getAsJsonObject();
        }
        JsonElement element = current.get(path[path.length - 1]);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() ? element.getAsInt() : defaultValue;
    }
}

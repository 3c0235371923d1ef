package unnamed;

import com.google.gson.JsonElement;

import java.util.function.Function;

/**
 * Stream mappings selected by kind. Kind 8 reads a JSON object element as a JsonNode.
 */
public final class StreamFunction implements Function {

    public final int kind;

    public StreamFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(Object element) {
        return new JsonNode(((JsonElement) element).getAsJsonObject());
    }
}

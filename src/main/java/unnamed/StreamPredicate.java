package unnamed;

import com.google.gson.JsonElement;

import java.util.function.Predicate;

/**
 * Stream filters selected by kind. Kind 8 keeps the elements that are JSON objects.
 */
public final class StreamPredicate implements Predicate {

    public final int kind;

    public StreamPredicate(int kind) {
        this.kind = kind;
    }

    public boolean test(Object element) {
        return element instanceof JsonElement && ((JsonElement) element).isJsonObject();
    }
}

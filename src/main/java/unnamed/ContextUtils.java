package unnamed;

public abstract class ContextUtils {

    /**
     * The elements of both contexts; where both hold a key, the element of the added one stays.
     */
    public static ContextElementHolder plus(ContextElementHolder context, ContextElementHolder added) {
        if (added == EmptyContext.INSTANCE) {
            return context;
        }
        return (ContextElementHolder) added.fold(context, (sum, item) -> {
            ContextElement element = (ContextElement) item;
            ContextElementHolder rest = ((ContextElementHolder) sum).minusKey(element.getKey());
            return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, element);
        });
    }
}

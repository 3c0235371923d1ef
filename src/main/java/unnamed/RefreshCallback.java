package unnamed;

/**
 * Told when a SwipeRefreshLayout starts refreshing.
 */
public interface RefreshCallback {

    void onRefresh();
}

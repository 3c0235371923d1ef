package unnamed;

import android.net.ConnectivityManager;

/**
 * Default-network callback that BootReceiver registers; it reacts to no network change itself.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
}

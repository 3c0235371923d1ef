/*
 * On any broadcast it receives, registers a new default-network callback with the system
 * connectivity service, obtained through the application instance held by App rather than the
 * receiver's own context.
 */
package com.tornerix.android.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.tornerix.android.tv.App;

import unnamed.DefaultNetworkCallback;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(new DefaultNetworkCallback());
    }
}

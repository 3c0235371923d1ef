/*
 * Sends the boot-completed broadcast to this app's package and lets the main looper deliver it. It
 * then checks that the connectivity service holds exactly one network callback and that this
 * callback is a DefaultNetworkCallback.
 */
package com.tornerix.android.tv.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.tornerix.android.tv.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.DefaultNetworkCallback;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootBroadcastRegistersDefaultNetworkCallback() {
        App.instance.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(App.instance.getPackageName()));
        // The receiver runs only when the main looper is idled. Without this line, the callback
        // count would still be zero.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(1, Shadows.shadowOf(cm).getNetworkCallbacks().size());
        assertTrue(Shadows.shadowOf(cm).getNetworkCallbacks().iterator().next() instanceof DefaultNetworkCallback);
    }
}

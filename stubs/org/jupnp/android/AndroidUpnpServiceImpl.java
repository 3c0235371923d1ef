package org.jupnp.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for jupnp's Android UPnP service (jupnp's Android part is not served): a plain bound
 * service whose inner Binder belongs to the service instance that made it.
 */
public class AndroidUpnpServiceImpl extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    public class Binder extends android.os.Binder {
    }
}

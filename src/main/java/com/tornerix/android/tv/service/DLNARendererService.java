package com.tornerix.android.tv.service;

import android.content.Intent;
import android.os.IBinder;

import org.jupnp.android.AndroidUpnpServiceImpl;

import unnamed.DlnaRendererBinder;

/**
 * The DLNA renderer: jupnp's Android service, bound through a DlnaRendererBinder that holds it.
 */
public class DLNARendererService extends AndroidUpnpServiceImpl {

    @Override
    public IBinder onBind(Intent intent) {
        return new DlnaRendererBinder(this);
    }
}

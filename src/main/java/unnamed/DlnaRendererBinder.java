/*
 * Binder for the DLNA renderer service that also keeps a reference to that service for code
 * holding the binder.
 */
package unnamed;

import com.tornerix.android.tv.service.DLNARendererService;

import org.jupnp.android.AndroidUpnpServiceImpl;

public final class DlnaRendererBinder extends AndroidUpnpServiceImpl.Binder {

    public final DLNARendererService rendererService;

    public DlnaRendererBinder(DLNARendererService service) {
        // The qualified super call binds this inner binder to the given service instance.
        service.super();
        this.rendererService = service;
    }
}

// Stand-in for jupnp's org.jupnp.model.message.header.UpnpHeader: only the Type enum that
// UpnpHeaders' stand-in takes; the app names no constant of it.
package org.jupnp.model.message.header;

public abstract class UpnpHeader {

    public enum Type {
    }
}

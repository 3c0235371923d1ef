// Stand-in for jupnp's org.jupnp.model.message.UpnpHeaders: only the static member the app calls,
// the body of its map-filling lambda (each header type gets a new linked list). The served jupnp has no such member.
package org.jupnp.model.message;

import java.util.LinkedList;
import java.util.List;

import org.jupnp.model.message.header.UpnpHeader;

public class UpnpHeaders {

    public static List<UpnpHeader> b(UpnpHeader.Type type) {
        return new LinkedList<>();
    }
}

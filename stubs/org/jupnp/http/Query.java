// Stand-in for jupnp's org.jupnp.http.Query: only the two static members the app calls, the
// bodies of Query's map-filling lambdas (each key gets a new list). The served jupnp has no such members.
package org.jupnp.http;

import java.util.ArrayList;
import java.util.List;

public class Query {

    public static List<String> a(String key) {
        return new ArrayList<>();
    }

    public static List<String> b(String key) {
        return new ArrayList<>();
    }
}

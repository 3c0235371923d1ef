package com.tornerix.android.tv.bean;

import androidx.media3.common.C;

import java.util.UUID;

/**
 * A result's DRM: its scheme ("widevine", "playready" or "clearkey") and license URL.
 */
public class Drm {

    private String type;
    private String key;

    public String getKey() {
        return key;
    }

    /**
     * An unknown scheme gives C.UUID_NIL, which no device supports.
     */
    public UUID getUUID() {
        if ("widevine".equals(type)) return C.WIDEVINE_UUID;
        if ("playready".equals(type)) return C.PLAYREADY_UUID;
        if ("clearkey".equals(type)) return C.CLEARKEY_UUID;
        return C.UUID_NIL;
    }
}

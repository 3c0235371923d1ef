package com.tornerix.android.tv.bean;

/** A site of the config. (Smallest form for DispatchFunction; issue3 writes the whole class.) */
public class Site {

    private String key;

    public String getKey() {
        return key;
    }
}

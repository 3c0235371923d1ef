package com.tornerix.android.tv.bean;

/**
 * A site of the site config. The player takes its click value over the result's when it is set.
 */
public class Site {

    private String key;
    private String click;

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getClick() {
        return click == null ? "" : click;
    }
}

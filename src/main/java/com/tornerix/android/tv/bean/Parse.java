/*
 * Holds one parse endpoint, either mapped by Gson from a site config JSON element or made in code
 * from a type and URL. String getters turn a missing value into "", but getHeader returns null
 * when no header was given.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * A parse endpoint of the site config: a play URL that needs parsing is sent to url.
 */
public class Parse {

    private int type;
    private String name;
    private String url;
    private Map<String, String> header;
    private String click;

    /**
     * Leaves name, header and click null; their getters then give "" and null.
     */
    public static Parse get(int type, String url) {
        Parse parse = new Parse();
        parse.type = type;
        parse.url = url;
        return parse;
    }

    public static Parse objectFrom(JsonElement element) {
        return new Gson().fromJson(element, Parse.class);
    }

    /**
     * True for both a null URL and "".
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public String getClick() {
        return click == null ? "" : click;
    }

    public void setClick(String click) {
        this.click = click;
    }
}

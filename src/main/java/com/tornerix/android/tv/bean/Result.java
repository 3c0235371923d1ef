package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * A site's answer for one episode, and a parse endpoint's answer: the URL, the parse that finds
 * the playable URL when parse is 1, the headers, or a message to show instead.
 */
public class Result {

    private String url;
    private String playUrl;
    private int parse;
    private Map<String, String> header;
    private String key;
    private String click;
    private String msg;
    private String format;
    private Drm drm;
    private List<String> subs;
    private String danmaku;

    public static Result objectFrom(String json) {
        Result result = new Gson().fromJson(json, Result.class);
        return result == null ? new Result() : result;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? "" : playUrl;
    }

    /**
     * The URL played without a parse: playUrl, when given, is a prefix to url.
     */
    public String getRealUrl() {
        return getPlayUrl() + getUrl();
    }

    public boolean needParse() {
        return parse == 1;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public String getKey() {
        return key;
    }

    public String getClick() {
        return click;
    }

    public boolean hasMsg() {
        return !TextUtils.isEmpty(msg);
    }

    public String getMsg() {
        return msg;
    }

    public String getFormat() {
        return format;
    }

    public Drm getDrm() {
        return drm;
    }

    public List<String> getSubs() {
        return subs;
    }

    public String getDanmaku() {
        return danmaku;
    }
}

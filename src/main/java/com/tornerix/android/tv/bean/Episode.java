package com.tornerix.android.tv.bean;

/** One playable entry of a title: its name, size in bytes and play URL. */
public class Episode {

    private final String name;
    private final long size;
    private final String url;

    private Episode(String name, long size, String url) {
        this.name = name;
        this.size = size;
        this.url = url;
    }

    public static Episode create(String name, long size, String url) {
        return new Episode(name, size, url);
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}

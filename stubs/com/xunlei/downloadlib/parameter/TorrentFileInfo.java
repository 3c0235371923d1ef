// Stand-in for the Thunder download SDK's TorrentFileInfo (the SDK is not served): one file of a
// torrent with its name, size in bytes and play URL.
package com.xunlei.downloadlib.parameter;

public class TorrentFileInfo {

    private final String fileName;
    private final long size;
    private final String playUrl;

    public TorrentFileInfo(String fileName, long size, String playUrl) {
        this.fileName = fileName;
        this.size = size;
        this.playUrl = playUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}

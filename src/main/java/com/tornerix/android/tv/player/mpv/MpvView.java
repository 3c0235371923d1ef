/*
 * Binds mpv's video output to this view's Android surface and holds back a requested URL until the
 * surface exists and has a positive size. attach registers the holder callback once, and the
 * surface callbacks set or clear the surfaceReady and sizeSet flags that loadFile checks. loadFile
 * runs only when pendingUrl, surfaceReady and sizeSet all hold, then clears pendingUrl so the same
 * URL is not loaded twice. surfaceDestroyed resets both flags and detaches mpv, so a later URL
 * waits for a new surface and size.
 */
package com.tornerix.android.tv.player.mpv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import is.xyz.mpv.MPVLib;

public class MpvView extends SurfaceView implements SurfaceHolder.Callback {

    public String pendingUrl, videoOutput = "gpu";
    public boolean surfaceReady;
    public boolean sizeSet;
    public boolean hasCallback;

    public MpvView(Context context) {
        this(context, null);
    }

    public MpvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void attach() {
        if (!hasCallback) {
            getHolder().addCallback(this);
            hasCallback = true;
        }
        // When the surface is already valid at attach time, the creation and size steps are run
        // directly using the view's current dimensions; when the surface is already ready, any
        // pending URL is retried instead.
        if (getHolder().getSurface().isValid() && !surfaceReady) {
            surfaceCreated(getHolder());
            updateSurfaceSize(getWidth(), getHeight());
        } else if (surfaceReady) {
            loadFile();
        }
    }

    public final void loadFile() {
        // Any caller may invoke this early, and the URL stays queued in pendingUrl until the last
        // of the three conditions is met.
        if (pendingUrl == null || !surfaceReady || !sizeSet) return;
        MPVLib.setPropertyString("vo", videoOutput);
        String url = pendingUrl;
        // Log the url without its query string
        String log = url == null ? "null" : url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        Log.d("TV-MPV", "loadfile url=" + log);
        MPVLib.command(new String[]{"loadfile", pendingUrl, "replace"});
        pendingUrl = null;
    }

    public final void updateSurfaceSize(int width, int height) {
        // Zero or negative sizes, such as getWidth before layout, are ignored and leave sizeSet
        // false, so loading keeps waiting for a real size.
        if (!hasCallback || !surfaceReady || width <= 0 || height <= 0) return;
        MPVLib.setPropertyString("android-surface-size", width + "x" + height);
        sizeSet = true;
        Log.d("TV-MPV", "surface size=" + width + "x" + height);
        if (pendingUrl != null) loadFile();
    }

    public void setVideoOutput(String videoOutput) {
        // A null argument falls back to "gpu", and the change reaches mpv at once only while a
        // surface is attached.
        this.videoOutput = videoOutput == null ? "gpu" : videoOutput;
        if (surfaceReady) MPVLib.setPropertyString("vo", this.videoOutput);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (!hasCallback || surfaceReady) return;
        surfaceReady = true;
        MPVLib.attachSurface(holder.getSurface());
        MPVLib.setOptionString("force-window", "yes");
        MPVLib.setPropertyString("vo", videoOutput);
        Log.d("TV-MPV", "surface created");
        if (pendingUrl != null) loadFile();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (!hasCallback || !surfaceReady) return;
        updateSurfaceSize(width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (!hasCallback || !surfaceReady) return;
        // Clearing sizeSet makes the next surface report its size again before loadFile can
        // proceed.
        surfaceReady = false;
        sizeSet = false;
        MPVLib.setPropertyString("vo", "null");
        MPVLib.setOptionString("force-window", "no");
        MPVLib.detachSurface();
    }
}

package com.tornerix.android.tv.player.mpv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tornerix.android.tv.App;

import is.xyz.mpv.MPVLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MpvViewTest {

    @Test
    public void surfaceLifecycle() {
        MpvView view = new MpvView(App.instance);
        view.layout(0, 0, 1280, 720);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
        MPVLib.commands.clear();

        // attach registers once and takes the existing surface at the view's size
        view.attach();
        view.attach();
        assertEquals(Collections.singleton(view), holder.getCallbacks());
        assertSame(holder.getSurface(), MPVLib.surface);
        assertEquals("1280x720", MPVLib.properties.get("android-surface-size"));

        // a ready surface loads the pending url once
        view.pendingUrl = "http://host/a.m3u8?token=1";
        view.attach();
        assertArrayEquals(new String[]{"loadfile", "http://host/a.m3u8?token=1", "replace"}, MPVLib.commands.get(0));
        assertNull(view.pendingUrl);

        // a destroyed surface detaches, and the next load waits for a real size
        view.surfaceDestroyed(holder);
        assertNull(MPVLib.surface);
        assertEquals("null", MPVLib.properties.get("vo"));
        view.pendingUrl = "http://host/b.mp4";
        view.surfaceCreated(holder);
        holder.emitSurfaceChanged(0, 0, 0);
        assertEquals(1, MPVLib.commands.size());
        holder.emitSurfaceChanged(0, 1920, 1080);
        assertEquals("1920x1080", MPVLib.properties.get("android-surface-size"));
        assertEquals("http://host/b.mp4", MPVLib.commands.get(1)[1]);

        view.setVideoOutput("gpu-next");
        view.setVideoOutput(null);
        assertEquals("gpu", MPVLib.properties.get("vo"));
        assertTrue(view.sizeSet);
    }
}

/*
 * Drives an MpvView inside the inflated video layout through the fake surface holder. It checks
 * what the view hands to MPVLib, whose surface, properties and recorded commands the test reads
 * back. The steps must run in this order, because each stage relies on the state the one before
 * leaves behind. The order is: attach while the surface has no size, lay out to give it a size,
 * attach again with a ready surface, then destroy and recreate the surface before setting the
 * video output.
 */
package com.tornerix.android.tv.player.mpv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.tudou.tv.R;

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
        View root = LayoutInflater.from(App.instance).inflate(R.layout.activity_video, null);
        MpvView view = root.findViewById(R.id.mpv);
        view.setVisibility(View.VISIBLE);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
        // Empties the command log so the indexes checked below, 0 to 2, count only the loads this
        // test makes.
        MPVLib.commands.clear();

        // attach registers once and takes the existing surface; its size of zero is ignored
        view.pendingUrl = "http://host/a.m3u8?token=1";
        view.attach();
        view.attach();
        // Calling attach twice still leaves exactly one registered callback, the view itself.
        assertEquals(Collections.singleton(view), holder.getCallbacks());
        assertSame(holder.getSurface(), MPVLib.surface);
        assertTrue(MPVLib.commands.isEmpty());
        // Laying out at 1280 by 720 makes the shadow's layout listener report a size change. That
        // change sets android-surface-size and sends the pending loadfile, after which pendingUrl
        // is cleared.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        assertEquals("1280x720", MPVLib.properties.get("android-surface-size"));
        assertArrayEquals(new String[]{"loadfile", "http://host/a.m3u8?token=1", "replace"}, MPVLib.commands.get(0));
        assertNull(view.pendingUrl);

        // a ready surface loads the next pending url on attach
        view.pendingUrl = "http://host/b.mp4";
        view.attach();
        assertEquals("http://host/b.mp4", MPVLib.commands.get(1)[1]);

        // a destroyed surface detaches, and the next load waits for a real size
        view.surfaceDestroyed(holder);
        // Destroying the surface clears MPVLib's surface and sets vo to "null".
        assertNull(MPVLib.surface);
        assertEquals("null", MPVLib.properties.get("vo"));
        view.pendingUrl = "http://host/c.mp4";
        view.surfaceCreated(holder);
        // A size of 0 by 0 is ignored, so the command count stays at two and url c keeps waiting.
        // The 1920 by 1080 change that follows finally sends it as command 2.
        holder.emitSurfaceChanged(0, 0, 0);
        assertEquals(2, MPVLib.commands.size());
        holder.emitSurfaceChanged(0, 1920, 1080);
        assertEquals("1920x1080", MPVLib.properties.get("android-surface-size"));
        assertEquals("http://host/c.mp4", MPVLib.commands.get(2)[1]);

        // Setting gpu-next and then null leaves vo at gpu, and sizeSet stays true after the
        // resize.
        view.setVideoOutput("gpu-next");
        view.setVideoOutput(null);
        assertEquals("gpu", MPVLib.properties.get("vo"));
        assertTrue(view.sizeSet);
    }
}

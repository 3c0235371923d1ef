package com.tornerix.android.tv.player.mpv;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for a display's surface: Robolectric's SurfaceView holder has no Surface, this one
 * holds a valid one, so a SurfaceView finds its surface as on a device, and reports each new size
 * the view is laid out at to the holder's callbacks.
 * Registered in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class DisplaySurfaceShadow extends ShadowSurfaceView {

    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect();
        }
    };

    private boolean sized;

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        if (!sized) {
            sized = true;
            realView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int width = right - left, height = bottom - top;
                if (width > 0 && height > 0 && (width != oldRight - oldLeft || height != oldBottom - oldTop)) holder.emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
            });
        }
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}

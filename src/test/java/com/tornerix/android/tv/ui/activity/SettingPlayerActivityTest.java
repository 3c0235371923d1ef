/*
 * Checks two long-press behaviours of the player settings screen. On a parse item, a long press
 * switches the list adapter into delete mode and gives the other rows the delete background. On
 * the caption view, a long press opens the system captioning settings only once some activity
 * resolves that intent. The first test loads a two-parse config into SiteConfigHolder before the
 * activity is built, so the list starts with two rows.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.tudou.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import unnamed.SiteConfig;
import unnamed.SiteConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayerActivityTest {

    @Test
    public void longPressOnParsePutsHostAdapterInDeleteMode() throws Exception {
        File config = File.createTempFile("config", ".json");
        Files.writeString(config.toPath(), "{\"parses\":[{\"name\":\"p1\",\"url\":\"u1\"},{\"name\":\"p2\",\"url\":\"u2\"}]}");
        SiteConfigHolder.instance = SiteConfig.load(config.getPath());
        SettingPlayerActivity activity = Robolectric.buildActivity(SettingPlayerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.parse);
        // Two children confirm that both parses, p1 and p2, were bound from the config loaded
        // above.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0).performLongClick());
        assertTrue(activity.adapter.deleteMode);
        // The second row's background is checked only after the looper idles, so work posted by
        // the long press has run first.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.card_delete, Shadows.shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void captionLongPressOpensCaptioningSettingsOnlyWhereSupported() {
        SettingPlayerActivity activity = Robolectric.buildActivity(SettingPlayerActivity.class).setup().get();
        View caption = activity.findViewById(R.id.caption);
        // While nothing resolves the captioning action, the long press is not consumed and starts
        // no activity.
        assertFalse(caption.performLongClick());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        Intent settings = new Intent("android.settings.CAPTIONING_SETTINGS");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "CaptioningSettings";
        // Registers a resolver for the captioning action in the shadow package manager. A lookup
        // for that action now finds an activity, so the same long press is consumed and starts it.
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(settings, info);
        assertTrue(caption.performLongClick());
        assertEquals(settings.getAction(), Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }
}

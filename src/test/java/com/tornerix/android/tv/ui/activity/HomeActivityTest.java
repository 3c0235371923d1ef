/*
 * Starts the launcher activity from a temporary config file with two saved history items. It
 * checks the history row, the long-press delete mode and the reset-on-clear rebuild. Each test
 * goes through start, which begins a Session for the config path before saving history, so the
 * items belong to that session. waitForRows then polls, sleeping and idling the main looper,
 * because the rows become visible only after loading finishes. Other sessions' history is expected
 * to survive a delete.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.tudou.tv.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import unnamed.Session;
import unnamed.SiteConfig;
import unnamed.SiteConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Stores two history items for a config file and opens the launcher with that config. */
    private HomeActivity start(String resetOnClear) throws Exception {
        // The config has one site, key a with click c, and one parse, p1. The tests read these
        // back later through SiteConfigHolder.
        File config = folder.newFile("config.json");
        Files.writeString(config.toPath(), "{\"sites\":[{\"key\":\"a\",\"click\":\"c\"}],\"parses\":[{\"name\":\"p1\",\"type\":1,\"url\":\"http://parse.local/?url=\"}]}");
        Session.start(config.getPath());
        new History("k1", "One", "EP1", "").save();
        new History("k2", "Two", "EP2", "").save();
        // Uses the package's launch intent, so the assert below also proves that the launcher
        // entry resolves to HomeActivity.
        Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        intent.putExtra("config", config.getPath()).putExtra("resetOnClear", resetOnClear);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitForRows(activity);
        return activity;
    }

    private static void waitForRows(HomeActivity activity) throws InterruptedException {
        // Polls up to 200 rounds of 10 ms, about two seconds. It returns without failing if the
        // rows never show, which leaves the failure to the caller's asserts.
        for (int i = 0; i < 200 && rows(activity).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static ViewGroup rows(HomeActivity activity) {
        return activity.findViewById(R.id.rows);
    }

    private static TextView card(HomeActivity activity, int index) {
        // Child 0 of the rows view is the header and child 1 the history row, whose first child
        // holds the cards. Index 0 shows Two, the second item saved.
        return (TextView) ((ViewGroup) ((ViewGroup) rows(activity).getChildAt(1)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void launcherShowsHistoryRowAndLoadsConfig() throws Exception {
        HomeActivity activity = start("false");
        // Row adapter entry 0 is the header's string resource id. Entry 1 is a ListRow wrapping
        // historyAdapter.
        assertEquals(R.string.home_history, activity.rowAdapter.get(0));
        assertSame(activity.historyAdapter, ((ListRow) activity.rowAdapter.get(1)).getAdapter());
        assertEquals("History", ((TextView) rows(activity).getChildAt(0)).getText().toString());
        assertEquals("Two\nEP2", card(activity, 0).getText().toString());
        assertEquals("p1", SiteConfigHolder.instance.parse.getName());
        assertEquals("c", SiteConfigHolder.instance.getSite("a").getClick());
    }

    @Test
    public void longPressTwiceDeletesOnlyTheSessionsHistory() throws Exception {
        // A session started before start holds item k3. It must still have that item after the
        // current session's history is deleted.
        Session.start("other");
        Session other = Session.current();
        new History("k3", "Three", "", "").save();
        HomeActivity activity = start("false");
        // The first long press enters delete mode and gives the next card the delete background.
        // The second long press deletes the history and leaves delete mode.
        assertTrue(card(activity, 0).performLongClick());
        assertTrue(activity.historyPresenter.deleteMode);
        assertEquals(R.drawable.card_delete, Shadows.shadowOf(card(activity, 1).getBackground()).getCreatedFromResId());
        assertTrue(card(activity, 1).performLongClick());
        assertFalse(activity.historyPresenter.deleteMode);
        assertTrue(History.get(Session.current()).isEmpty());
        assertEquals(1, History.get(other).size());
        // After the history row goes, one adapter entry and one child view remain.
        assertEquals(1, activity.rowAdapter.size());
        assertEquals(1, rows(activity).getChildCount());
    }

    @Test
    public void clearWithResetOnClearRebuildsRowsFromConfig() throws Exception {
        HomeActivity activity = start("true");
        SiteConfig loaded = SiteConfigHolder.instance;
        // With resetOnClear set to "true", two long presses empty the row adapter, clear the flag
        // and hide the rows. waitForRows then waits for the config to be loaded again.
        card(activity, 0).performLongClick();
        card(activity, 0).performLongClick();
        assertEquals(0, activity.rowAdapter.size());
        assertFalse(activity.resetOnClear);
        assertEquals(View.INVISIBLE, rows(activity).getVisibility());
        waitForRows(activity);
        assertEquals(View.VISIBLE, rows(activity).getVisibility());
        // The reload builds a new SiteConfig object from the same file, so it differs from the one
        // loaded first but still names parse p1.
        assertNotSame(loaded, SiteConfigHolder.instance);
        assertEquals("p1", SiteConfigHolder.instance.parse.getName());
    }
}

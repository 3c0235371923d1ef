/*
 * Three separate Robolectric tests: binding the DLNA renderer service returns a binder that points
 * back at it; NetworkSpeedMonitor turns per-uid received bytes into a KB/s or MB/s label using
 * Robolectric's clock; and AppExecutors runs five tasks at the same time on a pool. The speed test
 * replaces TrafficStats with the Traffic shadow, whose static byte count each step sets before it
 * calls updateSpeed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.TrafficStats;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.service.DLNARendererService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerPartsTest {

    @Test
    public void bindingTheRendererGivesABinderHoldingIt() {
        DLNARendererService service = Robolectric.buildService(DLNARendererService.class).create().get();
        assertSame(service, ((DlnaRendererBinder) service.onBind(new Intent())).rendererService);
    }

    /**
     * Robolectric counts no traffic per uid: this host stand-in reports rx bytes. The test
     * instruments NetworkSpeedMonitor so that its clock is Robolectric's.
     */
    @Implements(TrafficStats.class)
    public static class Traffic extends ShadowTrafficStats {
        /**
         * Static because the shadowed method is static; every uid reads the same count.
         */
        static long rx;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return rx;
        }
    }

    @Test
    @Config(shadows = Traffic.class, instrumentedPackages = "unnamed.NetworkSpeedMonitor")
    public void speedShowsKilobytesThenMegabytesPerSecond() {
        TextView view = new TextView(App.instance);
        view.setVisibility(View.GONE);
        // TrafficStats.UNSUPPORTED is -1; with no count available the label must stay hidden.
        Traffic.rx = TrafficStats.UNSUPPORTED;
        NetworkSpeedMonitor.updateSpeed(view);
        assertEquals(View.GONE, view.getVisibility());
        // The first reading only sets the baseline; 512 KiB more after 1 s gives "512 KB/s", then
        // 1 MiB more in 0.5 s is 2 MiB/s, shown as "2.0 MB/s".
        Traffic.rx = 1024 * 1024;
        NetworkSpeedMonitor.updateSpeed(view);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Traffic.rx = 1024 * (1024 + 512);
        NetworkSpeedMonitor.updateSpeed(view);
        assertEquals("512 KB/s", view.getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        Traffic.rx = 1024 * (1024 + 512 + 1024);
        NetworkSpeedMonitor.updateSpeed(view);
        assertEquals("2.0 MB/s", view.getText().toString());
    }

    @Test
    public void executeRunsFiveTasksAtOnceOnItsPool() throws Exception {
        // Six parties, the five tasks plus this thread, so the barrier opens only if all five
        // tasks block at once on five different threads.
        CyclicBarrier barrier = new CyclicBarrier(6);
        Set<String> threads = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 5; i++) AppExecutors.execute(() -> {
            threads.add(Thread.currentThread().getName());
            try {
                barrier.await(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        barrier.await(5, TimeUnit.SECONDS);
        assertEquals(5, threads.size());
        // "pool-" is the prefix that Executors' default thread factory gives its thread names.
        assertTrue(threads.stream().allMatch(name -> name.startsWith("pool-")));
    }
}

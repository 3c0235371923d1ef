/*
 * Runs the app as one Robolectric test and screenshots what it shows. Extras and int preferences
 * come from system properties, and the manifest's services are registered for binding. Then the
 * launcher is built and shot, and a named screen may follow. Steps run in a fixed order: prefs and
 * service binds are set before any screen is created. The main looper is idled for about five
 * seconds before each screenshot, so work posted back to the main thread shows in the image.
 */
package com.tornerix.android.tv;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host: Robolectric boots the Application from the manifest, opens the
 * launcher activity (or -Dlaunch.activity with -Dlaunch.extras=key=value,..., after setting the int
 * preferences of -Dlaunch.prefs=key=value,...) and writes a PNG of each screen it shows under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // The launcher intent the manifest declares. It receives the same extras as the named
        // screen's intent, so both see one configuration.
        Intent home = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        Intent intent = new Intent();
        String extras = System.getProperty("launch.extras", "");
        // A value starting with "$" is treated as unset, so an unexpanded placeholder adds
        // nothing. Pairs with no '=' or an empty key are dropped. The first '=' splits, so
        // "config=a.json,x,k=a=b" gives config="a.json" and k="a=b". A value cannot itself hold a
        // comma.
        if (!extras.startsWith("$")) for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                home.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String prefs = System.getProperty("launch.prefs", "");
        if (!prefs.startsWith("$")) for (String pair : prefs.split(",")) {
            int eq = pair.indexOf('=');
            // Each value goes through Integer.parseInt, so a non-number throws and ends the run.
            // commit() writes synchronously, so the screens created later read the new values.
            if (eq > 0) PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putInt(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 1))).commit();
        }
        // Done before any screen is set up, so a screen that binds a service during creation
        // already gets an answer.
        bindServices();
        ActivityController<? extends Activity> launcher = show(home, "");
        String name = System.getProperty("launch.activity", "");
        // With no named screen, or a "$" placeholder, only the launcher's image is written.
        if (name.isEmpty() || name.startsWith("$")) return;
        // The named screen opens over the launcher; leaving it brings the launcher back.
        launcher.pause().stop();
        // The named screen is shot on its own, then taken fully down before the launcher comes
        // back.
        show(intent.setClassName(App.instance, name), "").pause().stop().destroy();
        launcher.restart().resume();
        // The second image of the launcher, named e.g. HomeActivity-back.png, shows what
        // onRestart/onResume refreshed.
        idleAndShoot(launcher.get(), "-back");
    }

    /**
     * Loads the activity class named by the intent's component, so the intent must carry one.
     * setup() drives it through create, start and resume before the shot.
     */
    static ActivityController<? extends Activity> show(Intent intent, String suffix) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idleAndShoot(screen.get(), suffix);
        return screen;
    }

    /**
     * 50 rounds of idle plus 100 ms sleep give background threads about five seconds to post
     * results back. The file is target/<simple class name><suffix>.png.
     */
    static void idleAndShoot(Activity activity, String suffix) throws Exception {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        shot(activity, new File("target", activity.getClass().getSimpleName() + suffix + ".png"));
    }

    /**
     * Robolectric runs no service that the app binds: the host creates each service of the
     * manifest and answers binds to it, plain or with an action of its intent filters, with what
     * its onBind gives.
     */
    public static void bindServices() throws Exception {
        // Each service in the manifest is created once here, and its onCreate runs before any
        // bind.
        for (ServiceInfo info : App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), PackageManager.GET_SERVICES).services) {
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            ComponentName component = new ComponentName(App.instance, info.name);
            // The first intent names only the component; one more is added per action of the
            // service's intent filters.
            List<Intent> intents = new ArrayList<>(List.of(new Intent().setComponent(component)));
            for (IntentFilter filter : Shadows.shadowOf(App.instance.getPackageManager()).getIntentFiltersForService(component)) {
                filter.actionsIterator().forEachRemaining(action -> intents.add(new Intent(action).setComponent(component)));
            }
            // onBind is called once per intent, so a service that returns a new binder each call
            // gives each intent its own binder.
            for (Intent intent : intents) Shadows.shadowOf(App.instance).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        }
    }

    static void shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before the decor view is laid out its size is 0, so the shot falls back to 1280×720.
        int width = root.getWidth() > 0 ? root.getWidth() : 1280, height = root.getHeight() > 0 ? root.getHeight() : 720;
        // Measuring with EXACTLY specs and laying out at that size means draw() uses the bitmap's
        // exact dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launch: wrote " + file);
    }
}

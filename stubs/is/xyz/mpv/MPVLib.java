/*
 * Unlike mpv-android's native MPVLib, no player runs here: each call only records into static
 * state that lives across tests until cleared, and setting an observed property calls the
 * observers at once on the calling thread instead of from mpv's event thread.
 */
package is.xyz.mpv;

import android.content.Context;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for mpv-android's MPVLib, the JNI face of the native mpv player (a renderer, not rebuilt
 * here). It keeps the options, properties, commands, attached surface and observers it is given;
 * init loads config-dir/mpv.conf into config when config is "yes", and setting an observed property reports the
 * change to the observers in the observed format. Nothing is decoded or drawn.
 */
public final class MPVLib {

    public interface EventObserver {
        void event(int eventId);

        void eventProperty(String property);

        void eventProperty(String property, long value);

        void eventProperty(String property, boolean value);

        void eventProperty(String property, String value);

        void eventProperty(String property, double value);
    }

    public static final Map<String, String> options = new HashMap<>();
    public static final Map<String, String> config = new HashMap<>();
    public static final Map<String, String> properties = new HashMap<>();
    public static final Map<String, Integer> observed = new HashMap<>();
    public static final List<String[]> commands = new ArrayList<>();
    public static final List<EventObserver> observers = new ArrayList<>();
    public static Context context;
    public static boolean initialized;
    public static Surface surface;

    public static void create(Context appContext) {
        context = appContext;
    }

    public static void init() {
        File conf = new File(String.valueOf(options.get("config-dir")), "mpv.conf");
        if ("yes".equals(options.get("config")) && conf.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(conf))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.startsWith("#")) config.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        initialized = true;
    }

    public static void setOptionString(String name, String value) {
        options.put(name, value);
    }

    public static void setPropertyString(String name, String value) {
        properties.put(name, value);
        Integer format = observed.get(name);
        if (format == null) return;
        for (EventObserver observer : new ArrayList<>(observers)) {
            if (format == 3) observer.eventProperty(name, "yes".equals(value));
            else if (format == 4) observer.eventProperty(name, Long.parseLong(value));
            else if (format == 5) observer.eventProperty(name, Double.parseDouble(value));
            else observer.eventProperty(name, value);
        }
    }

    public static void setPropertyBoolean(String name, boolean value) {
        setPropertyString(name, value ? "yes" : "no");
    }

    public static Integer getPropertyInt(String name) {
        try {
            return Integer.valueOf(properties.get(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void command(String[] command) {
        commands.add(command);
    }

    public static void attachSurface(Surface attached) {
        surface = attached;
    }

    public static void detachSurface() {
        surface = null;
    }

    public static void observeProperty(String name, int format) {
        observed.put(name, format);
    }

    public static void addObserver(EventObserver observer) {
        observers.add(observer);
    }
}

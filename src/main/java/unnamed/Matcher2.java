package unnamed;

/**
 * Holds the switch that turns off the shared cause-less results (StatusResult.EMPTY_FALSE/TRUE).
 */
public abstract class Matcher2 {

    public static boolean disableSharedInstances;
}

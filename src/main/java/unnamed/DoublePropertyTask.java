package unnamed;

/**
 * An mpv double property changed: "time-pos/full" is the position and "duration/full" the
 * duration, both in seconds and kept in ms; a known duration makes the item seekable.
 */
public final class DoublePropertyTask implements Runnable {

    public final MpvPlayer player;
    public final String property;
    public final double value;

    public DoublePropertyTask(MpvPlayer player, String property, double value) {
        this.player = player;
        this.property = property;
        this.value = value;
    }

    @Override
    public void run() {
        long ms = (long) (value * 1000);
        if ("time-pos/full".equals(property)) {
            player.timePos = ms;
        } else if ("duration/full".equals(property)) {
            player.duration = ms;
            player.timelineDurationMs = ms;
        }
    }
}

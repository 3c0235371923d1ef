package unnamed;

import java.time.LocalDateTime;

/**
 * A date and time, marked approximate where only a coarser value (such as the day) was known.
 */
public final class DateTimeValue {

    public final LocalDateTime dateTime;
    public final boolean approximate;

    public DateTimeValue(LocalDateTime dateTime, boolean approximate) {
        this.dateTime = dateTime;
        this.approximate = approximate;
    }
}

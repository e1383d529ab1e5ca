package app.call;

import org.threeten.bp.Clock;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.jdk8.Jdk8Methods;

import java.util.Date;

/**
 * Builds a clock value from the system default clock and its zone, and gives its current time.
 */
public class ClockProvider {
    public ZonedDateTime createClock() {
        Clock clock = Clock.systemDefaultZone();
        Jdk8Methods.requireNonNull(clock, "clock");
        return ZonedDateTime.ofInstant(clock.instant(), clock.getZone());
    }

    /** Milliseconds since the epoch by the system default clock. */
    public long currentTimeMillis() {
        return Clock.systemDefaultZone().millis();
    }

    /** Milliseconds since the epoch, as the panic receiver reads them. */
    public long getCurrentTime() {
        return currentTimeMillis();
    }

    /** The current time. */
    public Date now() {
        return new Date();
    }

    /** The current time in the system default zone. */
    public ZonedDateTime nowZonedDateTime() {
        return createClock();
    }
}

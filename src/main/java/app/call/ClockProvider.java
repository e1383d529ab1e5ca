package app.call;

import y1.f.a.a;

/**
 * Builds a clock value from the system default clock and its zone.
 */
public class ClockProvider {
    public y1.f.a.s createClock() {
        a clock = a.b();
        q1.a.h.k.a.a0(clock, "clock");
        return y1.f.a.s.a0(clock.a(), ((a.a_2) clock).b_4);
    }
}

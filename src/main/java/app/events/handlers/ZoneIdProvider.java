package app.events.handlers;

import java.util.Objects;

import t1.n.c.i;

import y1.f.a.p;

/**
 * Provides the system default zone id.
 */
public final class ZoneIdProvider implements n1.a.c {
    public final EventHandlersModule owner;

    public ZoneIdProvider(EventHandlersModule eventHandlersModule) {
        this.owner = eventHandlersModule;
    }

    @Override
    public Object get() {
        EventHandlersModule eventHandlersModule = this.owner;
        // The module is only null-checked; the zone comes from the system default, read on each
        // get call.
        Objects.requireNonNull(eventHandlersModule);
        p zoneId = p.K();
        i.d(zoneId, "ZoneId.systemDefault()");
        return zoneId;
    }
}

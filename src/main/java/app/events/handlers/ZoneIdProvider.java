/*
 * Supplies the device's current default time zone. Nothing is cached, so each get reads
 * ZoneId.systemDefault() again and a zone change on the device shows up on the next call; the
 * module is only null-checked.
 */
package app.events.handlers;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZoneId;

public final class ZoneIdProvider implements dagger.internal.Factory {
    public final EventHandlersModule owner;

    public ZoneIdProvider(EventHandlersModule eventHandlersModule) {
        this.owner = eventHandlersModule;
    }

    @Override
    public Object get() {
        EventHandlersModule eventHandlersModule = this.owner;
        Objects.requireNonNull(eventHandlersModule);
        ZoneId zoneId = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(zoneId, "ZoneId.systemDefault()");
        return zoneId;
    }
}

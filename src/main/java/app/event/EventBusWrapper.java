package app.event;

import app.log.Logger2;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: posts events to, and registers subscribers with, the default EventBus.
 */
public class EventBusWrapper {
    private static final String TAG = "EventBusWrapper";

    private final EventBus bus;
    private final Logger2 logger;

    public EventBusWrapper() {
        this(null);
    }

    public EventBusWrapper(Logger2 logger) {
        this.bus = EventBus.getDefault();
        this.logger = logger;
    }

    public void post(Object event) {
        if (logger != null) {
            logger.debug(TAG, "post " + event.getClass().getSimpleName());
        }
        bus.post(event);
    }

    /**
     * Registers once; a subscriber that is already registered stays as it is. The returned action
     * unregisters it.
     */
    public EventAction register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
        return () -> unregister(subscriber);
    }

    public void unregister(Object subscriber) {
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}

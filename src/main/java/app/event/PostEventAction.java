/*
 * Defers posting one event to a greenrobot EventBus until run() is called. Every run() posts the
 * same event object again.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class PostEventAction implements EventAction {

    public final EventBus bus;
    public final Object event;

    public PostEventAction(EventBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        bus.post(event);
    }
}

package app.event;

import y1.b.a.c;

public class PostEventAction implements EventAction {

    public final c bus;
    public final Object event;

    public PostEventAction(c bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        // The event object is passed to the bus exactly as it was given, with no filtering or
        // copying.
        bus.k(event);
    }
}

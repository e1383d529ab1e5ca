package app.call;

import q1.a.h.c.b_2;
import q1.a.h.h.a;

import app.event.SubjectHolder;

/**
 * Same layout as Session, but for stop events.
 */
public class Conversation {
    public final SubjectHolder<StopForegroundEvent> holder;
    public a<StopForegroundEvent> subject;
    /**
     * Empty until the provider connects the stream.
     */
    public b_2 disposable = b_2.i();

    public Conversation(SubjectHolder<StopForegroundEvent> holder) {
        this.holder = holder;
    }
}

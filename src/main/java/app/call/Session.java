package app.call;

import q1.a.h.c.b_2;
import q1.a.h.h.a;

import app.event.SubjectHolder;

/**
 * Keeps the replayed stream of start events and the connection that keeps it running.
 */
public class Session {
    public final SubjectHolder<StartForegroundNotificationEvent> holder;
    public a<StartForegroundNotificationEvent> subject;
    /**
     * Starts as an empty disposable so the field is never null before the provider connects the
     * stream.
     */
    public b_2 disposable = b_2.i();

    public Session(SubjectHolder<StartForegroundNotificationEvent> holder) {
        this.holder = holder;
    }
}

package app.event;

import q1.a.h.n.b_2;
import q1.a.h.n.e;

public class SubjectHolder<T> {
    /**
     * One subject is created per holder instance and is shared by everyone who uses that holder.
     */
    public final e<T> subject = new b_2<T>().t0();
}

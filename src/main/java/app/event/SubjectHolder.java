package app.event;

import io.reactivex.rxjava3.subjects.PublishSubject;
import q1.a.h.n.e;

public class SubjectHolder<T> {
    /**
     * One subject is created per holder instance and is shared by everyone who uses that holder.
     */
    public final e<T> subject = new PublishSubject<T>().t0();
}

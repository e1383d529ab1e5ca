/*
 * Holds one PublishSubject per instance, serialized so that concurrent emissions are delivered one
 * at a time.
 */
package app.event;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class SubjectHolder<T> {
    public final Subject<T> subject = PublishSubject.<T>create().toSerialized();
}

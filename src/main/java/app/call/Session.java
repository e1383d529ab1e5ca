/*
 * Holds a SubjectHolder of StartForegroundNotificationEvent and, once SessionProvider sets them,
 * the replayed stream and its connection.
 */
package app.call;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import app.event.SubjectHolder;

public class Session {
    public final SubjectHolder<StartForegroundNotificationEvent> holder;
    public ConnectableObservable<StartForegroundNotificationEvent> subject;
    public Disposable disposable = Disposable.disposed();

    public Session(SubjectHolder<StartForegroundNotificationEvent> holder) {
        this.holder = holder;
    }

    /** Sends the event to everyone watching the stream. */
    public void post(StartForegroundNotificationEvent event) {
        // Posting goes to the underlying subject; the replay(1) stream built by SessionProvider
        // then keeps the event for late subscribers.
        holder.subject.onNext(event);
    }
}

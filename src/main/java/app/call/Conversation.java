/*
 * Holds a SubjectHolder of StopForegroundEvent plus the replayed stream and its connection, which
 * ConversationProvider fills in; disposable starts already disposed until then.
 */
package app.call;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import app.event.SubjectHolder;

public class Conversation {
    public final SubjectHolder<StopForegroundEvent> holder;
    public ConnectableObservable<StopForegroundEvent> subject;
    public Disposable disposable = Disposable.disposed();

    public Conversation(SubjectHolder<StopForegroundEvent> holder) {
        this.holder = holder;
    }
}

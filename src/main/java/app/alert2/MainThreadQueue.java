/*
 * Holds a PublishSubject of Runnables, so subscribers receive only the items posted after they
 * subscribe.
 */
package app.alert2;

public class MainThreadQueue {
    public final io.reactivex.rxjava3.subjects.PublishSubject<Runnable> queue = io.reactivex.rxjava3.subjects.PublishSubject.create();
}

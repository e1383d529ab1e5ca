package app.conversation;

import app.alert2.MainThreadQueue;
import app.log.Logger2;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The buffered queue of message work: what is queued runs one item at a time, in queue order, off
 * the thread that queued it. A failing item is logged and the queue goes on with the next.
 */
public class ChatEvent extends MainThreadQueue {

    public ChatEvent() {
        queue.observeOn(Schedulers.single()).subscribe(work -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                Logger2.getInstance().error("ChatEvent", "Error processing queued message", e);
            }
        });
    }
}

/*
 * Shared consumer that runs each Runnable of a list in order on the calling thread; if one throws,
 * the rest are skipped and the exception propagates.
 */
package app.conversation;

import java.util.List;

public final class RunnableListConsumer implements io.reactivex.rxjava3.functions.Consumer<List<? extends Runnable>> {
    public static final RunnableListConsumer INSTANCE = new RunnableListConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(List<? extends Runnable> runnableList) {
        for (Runnable runnable : runnableList) {
            runnable.run();
        }
    }
}

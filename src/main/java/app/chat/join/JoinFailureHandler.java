/*
 * RxJava error consumer that logs a failed one-on-one join through the use case's logger, tagged
 * JoinChatUseCase, together with the throwable.
 */
package app.chat.join;

import io.reactivex.rxjava3.functions.Consumer;

public final class JoinFailureHandler implements Consumer {

    public final JoinOneOnOneUseCase useCase;

    public JoinFailureHandler(JoinOneOnOneUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void accept(Object o) {
        // The cast relies on doOnError supplying only Throwables.
        Throwable throwable = (Throwable) o;
        useCase.logger.error("JoinChatUseCase", "Failure while joining one on one", throwable);
    }
}

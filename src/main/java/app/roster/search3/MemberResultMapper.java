/*
 * Lifts a member results reply into a Maybe. It emits an error when the reply carries an exception
 * and the reply itself otherwise, so failures surface through flatMap.
 */
package app.roster.search3;

import app.roster.message.MemberResultsMessage;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

public final class MemberResultMapper implements Function<MemberResultsMessage, Maybe<MemberResultsMessage>> {
    public static final MemberResultMapper INSTANCE = new MemberResultMapper();

    @Override
    public Maybe<MemberResultsMessage> apply(MemberResultsMessage message) {
        Throwable exception = message.getException();
        return exception != null ? Maybe.error(exception) : Maybe.just(message);
    }
}

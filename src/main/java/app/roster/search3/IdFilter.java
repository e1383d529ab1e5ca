/*
 * Predicate that keeps only member results replies whose "id" string equals the request id it was
 * built with. A missing id yields null and fails the match.
 */
package app.roster.search3;

import app.roster.message.MemberResultsMessage;

import io.reactivex.rxjava3.functions.Predicate;

public final class IdFilter implements Predicate<MemberResultsMessage> {
    public final String requestId;

    public IdFilter(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean test(MemberResultsMessage message) {
        return requestId.equals(message.message.getData().getString("id"));
    }
}

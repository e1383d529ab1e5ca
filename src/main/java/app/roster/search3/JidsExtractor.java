/*
 * Stateless mapper, shared through INSTANCE, that returns the RosterSearchItem list stored under
 * "jids" in a member results reply's data bundle.
 */
package app.roster.search3;

import app.roster.message.MemberResultsMessage;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

public final class JidsExtractor implements Function<MemberResultsMessage, List<RosterSearchItem>> {
    public static final JidsExtractor INSTANCE = new JidsExtractor();

    @Override
    public List<RosterSearchItem> apply(MemberResultsMessage message) {
        return message.message.getData().getParcelableArrayList("jids");
    }
}

/*
 * Stateless predicate, shared through INSTANCE, that passes only Messages whose what code is the
 * member results id.
 */
package app.roster.search3;

import android.os.Message;

import com.syvario.uc.R;

import io.reactivex.rxjava3.functions.Predicate;

public final class MemberResultFilter implements Predicate<Message> {
    public static final MemberResultFilter INSTANCE = new MemberResultFilter();

    @Override
    public boolean test(Message message) {
        return message.what == R.id.message_member_results;
    }
}

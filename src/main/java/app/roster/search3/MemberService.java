/*
 * Asks the XMPP service for the roster members of a group, patient or unit and returns the
 * matching RosterSearchItem list as a Maybe. Each public search takes a fresh request id and sends
 * its request at once, with replyMessenger as the reply target. It then hands the id to
 * searchMembers, which watches the handler for the member results reply bearing that id, turns a
 * reported exception into an error and extracts the "jids" list.
 */
package app.roster.search3;

import app.util2.ViewUtils;
import app.roster.message.GroupMembersMessage;
import app.roster.message.MemberResultsMessage;
import app.roster.message.PatientMembersMessage;
import app.roster.message.UnitMembersMessage;
import app.service.connection.XmppServiceConnection;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Maybe;

public class MemberService {
    /**
     * The counter is static, so ids stay unique across instances: "MemberService0", then
     * "MemberService1", and so on.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    public final XmppServiceConnection connection;

    public MemberService(XmppServiceConnection connection) {
        this.connection = connection;
    }

    // Waits for the first member results reply that carries the given request id.
    public final Maybe<List<RosterSearchItem>> searchMembers(String memberName) {
        // The memberName argument is compared with the reply's "id" entry, so the three search
        // methods pass their request id here rather than a name.
        return ViewUtils.observeMessages(connection.handler)
                .filter(MemberResultFilter.INSTANCE)
                .map(MemberResultsMessage::new)
                .filter(new IdFilter(memberName))
                .firstElement()
                .flatMap(MemberResultMapper.INSTANCE)
                .map(JidsExtractor.INSTANCE);
    }

    public final String nextRequestId() {
        return "MemberService" + requestCounter.getAndIncrement();
    }

    public Maybe<List<RosterSearchItem>> searchMembersByGroup(String groupName) {
        String requestId = nextRequestId();
        connection.sendMessage(new GroupMembersMessage(connection.replyMessenger, requestId, groupName).message);
        return searchMembers(requestId);
    }

    public Maybe<List<RosterSearchItem>> searchMembersByPatient(String patientName) {
        String requestId = nextRequestId();
        connection.sendMessage(new PatientMembersMessage(connection.replyMessenger, requestId, patientName).message);
        return searchMembers(requestId);
    }

    public Maybe<List<RosterSearchItem>> searchMembersByUnit(String unitName) {
        String requestId = nextRequestId();
        connection.sendMessage(new UnitMembersMessage(connection.replyMessenger, requestId, unitName).message);
        return searchMembers(requestId);
    }
}

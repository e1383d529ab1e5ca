package app.connection;

import app.log.Logger2;

import io.reactivex.rxjava3.core.Observable;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The roster groups of the signed-in user for this session, kept up to date from the roster while
 * the connection is set up (ConnectionService.configureConnection).
 */
public class UserGroupsMessage {
    public final Groups groups;
    public final Logger2 log;
    /** The group names, sorted; empty when the session has none or is over. */
    public volatile List<String> current = Collections.emptyList();

    public UserGroupsMessage(xmpp.reconnect.t0 connection, Logger2 log) {
        this.groups = new Groups(connection);
        this.log = log;
    }

    /** The roster groups of a connection, as a stream. */
    public static final class Groups {
        public final xmpp.reconnect.t0 connection;

        public Groups(xmpp.reconnect.t0 connection) {
            this.connection = connection;
        }

        /** The roster's groups now and after each roster change, until disposed. */
        public Observable<Collection<RosterGroup>> observe() {
            return Observable.create(emitter -> {
                Roster roster = connection.getRoster();
                RosterListener listener = new RosterListener() {
                    @Override
                    public void entriesAdded(Collection<String> addresses) {
                        emitter.onNext(roster.getGroups());
                    }

                    @Override
                    public void entriesUpdated(Collection<String> addresses) {
                        emitter.onNext(roster.getGroups());
                    }

                    @Override
                    public void entriesDeleted(Collection<String> addresses) {
                        emitter.onNext(roster.getGroups());
                    }

                    @Override
                    public void presenceChanged(Presence presence) {
                        // presence does not change the groups
                    }
                };
                roster.addRosterListener(listener);
                emitter.setCancellable(() -> roster.removeRosterListener(listener));
                emitter.onNext(roster.getGroups());
            });
        }
    }
}

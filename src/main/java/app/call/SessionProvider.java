/*
 * Dagger factory that wraps the StartForegroundNotificationEvent subject holder in a new Session
 * and connects a replaying stream over it, in the same way as ConversationProvider.
 */
package app.call;

import app.event.SubjectHolder;

public final class SessionProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<SubjectHolder<StartForegroundNotificationEvent>> sessionHolderProvider;

    public SessionProvider(javax.inject.Provider<SubjectHolder<StartForegroundNotificationEvent>> sessionHolderProvider) {
        this.sessionHolderProvider = sessionHolderProvider;
    }

    @Override
    public Object get() {
        Session session = new Session(this.sessionHolderProvider.get());
        // build the shared stream over the holder's subject and connect it right away
        session.disposable = (session.subject = session.holder.subject.replay(1)).connect();
        return session;
    }
}

/*
 * Dagger factory that builds a new ChatInfoListBuilder on each get from three providers, resolving
 * them only when get is called.
 */
package app.chat;

import app.chat.info2.ChatInfoResources;
import app.directory3.DirectoryStrings;
import app.inbox.ConversationUiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueProvider
implements Factory<ChatInfoListBuilder> {
    public final Provider<ConversationUiHelper> queueProvider;
    public final Provider<DirectoryStrings> frameProvider;
    public final Provider<ChatInfoResources> logProvider;

    public QueueProvider(Provider<ConversationUiHelper> queueProvider, Provider<DirectoryStrings> frameProvider, Provider<ChatInfoResources> logProvider) {
        this.queueProvider = queueProvider;
        this.frameProvider = frameProvider;
        this.logProvider = logProvider;
    }

    /**
     * Arguments are passed by position: UI helper, directory strings, then chat info resources,
     * matching the builder's constructor order.
     */
    public ChatInfoListBuilder get() {
        return new ChatInfoListBuilder(this.queueProvider.get(), this.frameProvider.get(), this.logProvider.get());
    }
}

/*
 * Dagger provides-method factory that returns a new CompositeAlertTransformer built over an empty
 * list on each get.
 */
package app.conversation;

import java.util.Collections;
import java.util.Objects;

import app.chat.muc.AlertPlaceholder;
import app.chat.muc.CompositeAlertTransformer;

import javax.inject.Provider;
public final class EmptyConversationProvider implements dagger.internal.Factory {
    public final ChatModule module;
    public final Provider<AlertPlaceholder> alertPlaceholderProvider;

    public EmptyConversationProvider(ChatModule chatModule, Provider<AlertPlaceholder> placeholderProvider) {
        this.module = chatModule;
        this.alertPlaceholderProvider = placeholderProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule baseChatModule = this.module;
        // The placeholder must resolve to a non-null value or get throws. The returned transformer
        // is built only from the empty list.
        AlertPlaceholder baseAlertPlaceholder = this.alertPlaceholderProvider.get();
        Objects.requireNonNull(baseChatModule);
        Objects.requireNonNull(baseAlertPlaceholder);
        return new CompositeAlertTransformer(Collections.emptyList());
    }
}

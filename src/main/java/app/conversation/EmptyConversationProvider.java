package app.conversation;

import java.util.Collections;
import java.util.Objects;

import app.chat.muc.AlertPlaceholder;
import app.chat.muc.CompositeAlertTransformer;

import r1.a.a;

/**
 * Always provides a CompositeAlertTransformer with no transformers.
 */
public final class EmptyConversationProvider implements n1.a.c {
    public final ChatModule module;
    public final a<AlertPlaceholder> alertPlaceholderProvider;

    public EmptyConversationProvider(ChatModule chatModule, a<AlertPlaceholder> placeholderProvider) {
        this.module = chatModule;
        this.alertPlaceholderProvider = placeholderProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule baseChatModule = this.module;
        AlertPlaceholder baseAlertPlaceholder = this.alertPlaceholderProvider.get();
        Objects.requireNonNull(baseChatModule);
        // The placeholder is only checked for null and is never used.
        Objects.requireNonNull(baseAlertPlaceholder);
        return new CompositeAlertTransformer(Collections.emptyList());
    }
}

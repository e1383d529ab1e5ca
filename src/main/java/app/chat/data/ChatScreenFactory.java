package app.chat.data;

import app.chat.ui.MessageStatusFormatter;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.phone.PhoneNumberTransformer;
import app.receipt.CumulativeStatusCalculator;
import app.roster.search.AvatarUriUtils;

/**
 * Provider creating a new MessageInfoFactory on each get.
 */
public final class ChatScreenFactory implements n1.a.c {
    public final r1.a.a<CallMessageFormatter> helperProvider;
    public final r1.a.a<LocalContactService> managerProvider;
    public final r1.a.a<MessageStatusFormatter> primaryProvider;
    public final r1.a.a<MessageStatusFormatter> secondaryProvider;
    public final r1.a.a<ContactRepository> settingsProvider;
    public final r1.a.a<MessageStatusFormatter> tertiaryProvider;
    public final r1.a.a<AvatarUriUtils> uploadProvider;
    public final r1.a.a<PhoneNumberTransformer> cacheProvider;
    public final r1.a.a<CumulativeStatusCalculator> storeProvider;

    /**
     * Parameter order differs from field declaration order; three MessageStatusFormatter providers
     * share one type, so swapping primary, secondary or tertiary would still compile.
     */
    public ChatScreenFactory(r1.a.a<AvatarUriUtils> uploadProvider, r1.a.a<CallMessageFormatter> helperProvider, r1.a.a<CumulativeStatusCalculator> storeProvider, r1.a.a<LocalContactService> managerProvider, r1.a.a<ContactRepository> settingsProvider, r1.a.a<PhoneNumberTransformer> cacheProvider, r1.a.a<MessageStatusFormatter> primaryProvider, r1.a.a<MessageStatusFormatter> secondaryProvider, r1.a.a<MessageStatusFormatter> tertiaryProvider) {
        this.uploadProvider = uploadProvider;
        this.helperProvider = helperProvider;
        this.storeProvider = storeProvider;
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    @Override
    public Object get() {
        // The three status formatters are passed primary, secondary, tertiary, matching the
        // constructor's last three parameters.
        return new MessageInfoFactory(this.uploadProvider.get(), this.helperProvider.get(), this.storeProvider.get(), this.managerProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.primaryProvider.get(), this.secondaryProvider.get(), this.tertiaryProvider.get());
    }
}

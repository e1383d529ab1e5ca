/*
 * Dagger factory that builds a new MessageInfoFactory on each get call, fetching one value from
 * each of nine providers and passing them by position. It combines the CallMessageFormatter type
 * built by ResourceHelperFactory with contact, phone-number, avatar and receipt-status
 * collaborators and three MessageStatusFormatter instances.
 */
package app.chat.data;

import app.chat.ui.MessageStatusFormatter;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.phone.PhoneNumberTransformer;
import app.receipt.CumulativeStatusCalculator;
import app.roster.search.AvatarUriUtils;

public final class ChatScreenFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<CallMessageFormatter> helperProvider;
    public final javax.inject.Provider<LocalContactService> managerProvider;
    /**
     * primaryProvider, secondaryProvider and tertiaryProvider all have the type
     * MessageStatusFormatter, so the compiler cannot catch a swap between them. Their order in the
     * constructor and in get alone decides which formatter lands in which MessageInfoFactory slot.
     */
    public final javax.inject.Provider<MessageStatusFormatter> primaryProvider;
    public final javax.inject.Provider<MessageStatusFormatter> secondaryProvider;
    public final javax.inject.Provider<ContactRepository> settingsProvider;
    public final javax.inject.Provider<MessageStatusFormatter> tertiaryProvider;
    public final javax.inject.Provider<AvatarUriUtils> uploadProvider;
    public final javax.inject.Provider<PhoneNumberTransformer> cacheProvider;
    public final javax.inject.Provider<CumulativeStatusCalculator> storeProvider;

    public ChatScreenFactory(javax.inject.Provider<AvatarUriUtils> uploadProvider, javax.inject.Provider<CallMessageFormatter> helperProvider, javax.inject.Provider<CumulativeStatusCalculator> storeProvider, javax.inject.Provider<LocalContactService> managerProvider, javax.inject.Provider<ContactRepository> settingsProvider, javax.inject.Provider<PhoneNumberTransformer> cacheProvider, javax.inject.Provider<MessageStatusFormatter> primaryProvider, javax.inject.Provider<MessageStatusFormatter> secondaryProvider, javax.inject.Provider<MessageStatusFormatter> tertiaryProvider) {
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
        // The call follows the constructor's parameter order, starting with uploadProvider, rather
        // than the field declaration order.
        return new MessageInfoFactory(this.uploadProvider.get(), this.helperProvider.get(), this.storeProvider.get(), this.managerProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.primaryProvider.get(), this.secondaryProvider.get(), this.tertiaryProvider.get());
    }
}

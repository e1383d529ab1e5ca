/*
 * Maps each tick of a polling stream to whatever the LocalContactService returns at that moment,
 * ignoring the tick's value, so every emission reads the contact again instead of reusing an
 * earlier one.
 */
package app.connection;

import app.alerts.Contact;
import app.contact.cache.LocalContactService;

import io.reactivex.rxjava3.functions.Function;

/**
 * Reads the current local contact on each tick.
 */
public final class LocalContactLookup implements Function<Long, Contact> {
    public final LocalContactService localContactService;

    public LocalContactLookup(LocalContactService localContactService) {
        this.localContactService = localContactService;
    }

    @Override
    public Contact apply(Long tick) {
        return localContactService.getLocalContact();
    }
}

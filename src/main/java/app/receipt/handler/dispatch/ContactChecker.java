/*
 * Wraps the local contact service so the receipt processor can ask whether a contact is local.
 */
package app.receipt.handler.dispatch;

import app.contact.cache.LocalContactService;

public class ContactChecker {
    public final LocalContactService contactRepository;

    public ContactChecker(LocalContactService contactRepository) {
        this.contactRepository = contactRepository;
    }
}

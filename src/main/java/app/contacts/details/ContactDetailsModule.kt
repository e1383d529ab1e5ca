package app.contacts.details

/**
 * Holds no state; it selects the bindings of its component.
 */
class ContactDetailsModule

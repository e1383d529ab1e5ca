package app.contacts.details

/**
 * Child component of the connection graph (ContactDetails), handed out by XmppComponent.
 */
interface ContactDetailsComponent

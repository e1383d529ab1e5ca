package app.status.details

/**
 * Connection-scoped object that XmppComponent shares (StatusRepository); nothing calls its members yet.
 */
class StatusRepository

package app.patients.sync

/**
 * Connection-scoped object that XmppComponent shares (PatientSyncService); nothing calls its members yet.
 */
class PatientSyncService

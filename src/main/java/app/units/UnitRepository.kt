package app.units

/**
 * Connection-scoped object that XmppComponent shares (UnitRepository); nothing calls its members yet.
 */
class UnitRepository

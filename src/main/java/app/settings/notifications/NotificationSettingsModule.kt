package app.settings.notifications

/**
 * Holds no state; it selects the bindings of its component.
 */
class NotificationSettingsModule

package app.settings.notifications

/**
 * Child component of the connection graph (NotificationSettings), handed out by XmppComponent.
 */
interface NotificationSettingsComponent

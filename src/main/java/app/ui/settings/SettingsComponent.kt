package app.ui.settings

/**
 * Child component of the connection graph (Settings), handed out by XmppComponent.
 */
interface SettingsComponent

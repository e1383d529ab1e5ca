package app.ui.settings

/**
 * Holds no state; it selects the bindings of its component.
 */
class SettingsModule

package app.ui

/**
 * What caused an [AnalyticsEvent]: the user pressed something, or something changed by itself.
 */
enum class AnalyticsEventType {
    BUTTON_PRESS,
    SOMETHING_CHANGED
}

package app.ui.spinner

/** Posted on the event bus to show (Active) or hide (Inactive) the busy spinner. */
enum class SpinnerState {
    Active,
    Inactive
}

package app.chat.multiselect

/**
 * Wraps a single action so it can be passed as an event.
 */
data class MultiSelectEvent(
	val action: MultiSelectAction,
)

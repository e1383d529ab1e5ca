package app.chat.multiselect

/**
 * NONE is the placeholder event MultiSelectEventBus emits on creation, before any real action.
 */
enum class MultiSelectEvent {
    ENABLE,
    FINISH,
    SELECT_ALL,
    DESELECT_ALL,
    MARK_AS_READ,
    LEAVE,
    STATUS_ICON_CLICK,
    NONE

}

/**
 * Wraps a single multi-select event so it can be posted on the event bus.
 */
data class MultiSelectEvent2(
    val action: MultiSelectEvent,
)

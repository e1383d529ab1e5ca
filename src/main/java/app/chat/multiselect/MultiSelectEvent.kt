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

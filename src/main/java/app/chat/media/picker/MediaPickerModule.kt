package app.chat.media.picker

/**
 * Holds no state; it selects the bindings of its component.
 */
class MediaPickerModule

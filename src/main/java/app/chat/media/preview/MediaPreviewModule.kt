package app.chat.media.preview

/**
 * Holds no state; it selects the bindings of its component.
 */
class MediaPreviewModule

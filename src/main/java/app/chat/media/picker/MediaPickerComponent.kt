package app.chat.media.picker

/**
 * Child component of the connection graph (MediaPicker), handed out by XmppComponent.
 */
interface MediaPickerComponent

package app.chat.media.preview

/**
 * Child component of the connection graph (MediaPreview), handed out by XmppComponent.
 */
interface MediaPreviewComponent

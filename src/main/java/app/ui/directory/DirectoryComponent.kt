package app.ui.directory

/**
 * Child component of the connection graph (Directory), handed out by XmppComponent.
 */
interface DirectoryComponent

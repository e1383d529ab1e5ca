package app.ui.directory

/**
 * Holds no state; it selects the bindings of its component.
 */
class DirectoryModule

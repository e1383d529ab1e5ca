package app.directory.ui

import app.directory2.ContactSelectionCallback

/**
 * The directory list's module: the fragment as the list's view and as the callback for the
 * contacts picked in it.
 */
class DirectoryModule(val view: DirectoryPagerView, val contactSelectionCallback: ContactSelectionCallback)

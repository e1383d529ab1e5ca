/*
 * Holds the directory fragment together with the contact-selection callback used for roster
 * search.
 */
package app.directory.ui

import app.directory2.ContactSelectionCallback

class DirectoryPagerRefs(
    val directoryPagerFragment: DirectoryFragment,
    val rosterSearcher: ContactSelectionCallback
)

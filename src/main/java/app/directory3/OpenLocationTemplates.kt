/*
 * A DirectoryState carrying one RosterSearchItem, compared by value.
 */
package app.directory3

import com.syvario.uc.service.search.RosterSearchItem

data class OpenLocationTemplates(val item: RosterSearchItem) : DirectoryState()

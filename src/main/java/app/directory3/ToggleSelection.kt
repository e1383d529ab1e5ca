/*
 * ActionRouter subtype wrapping the roster item that RosterItemMapper attaches to selectable group
 * rows.
 */
package app.directory3

import com.syvario.uc.service.search.RosterSearchItem

data class ToggleSelection(val item: RosterSearchItem) : ActionRouter()

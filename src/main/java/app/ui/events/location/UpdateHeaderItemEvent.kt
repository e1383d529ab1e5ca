package app.ui.events.location

import com.syvario.uc.service.search.RosterSearchItem

/**
 * Raise to update the ui by showing header item.
 */
internal data class UpdateHeaderItemEvent(val headerItem: RosterSearchItem?)

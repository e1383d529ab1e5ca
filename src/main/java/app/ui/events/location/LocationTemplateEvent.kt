package app.ui.events.location

import com.syvario.uc.service.search.RosterSearchItem

/**
 * [selectedLocation] event raised when location item
 * from a template list is selected.
 */
internal data class LocationTemplateEvent(val selectedLocation: RosterSearchItem)

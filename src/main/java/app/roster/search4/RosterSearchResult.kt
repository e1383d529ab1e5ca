package app.roster.search4

import com.syvario.uc.service.search.RosterSearchItem

/**
 * The results of a search operation.
 */
data class RosterSearchResult(
    val searchComplete: Boolean,
    val useSubheaders: Boolean,
    val itemList: List<RosterSearchItem>,
    var categoryList: List<RosterCategoryType>? = null
)

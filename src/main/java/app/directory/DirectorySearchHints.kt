package app.directory

import android.content.res.Resources
import app.terminology.TerminologyMapper
import com.syvario.uc.R

/**
 * The directory search field's hints and the resources the directory presenter reads its
 * status texts and header sizes from. The care-team hint follows the configured industry's wording.
 */
class DirectorySearchHints(val resources: Resources, private val industryMapper: TerminologyMapper) {

    /** The hint for searching within [contextName]; the plain directory hint when it is blank. */
    fun searchHint(contextName: String): String =
        if (contextName.isBlank()) resources.getString(R.string.directory_search_hint)
        else resources.getString(R.string.directory_search_hint_in, contextName)

    fun careTeamSearchHint(): String = resources.getString(industryMapper.mapResourceId(R.string.directory_search_hint_care_team))
}

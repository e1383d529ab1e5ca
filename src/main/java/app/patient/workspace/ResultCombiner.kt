package app.patient.workspace

import app.directory3.DirectorySelection
import app.roster.search4.RosterSearchResult
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Pairs the search items with the current selection, the input SeparatedItemsMapper expects.
 */
class ResultCombiner : BiFunction<RosterSearchResult, b.f.a.e<DirectorySelection.SelectedAction>, Pair<List<RosterSearchItem>, b.f.a.e<DirectorySelection.SelectedAction>>> {

    /**
     * Only itemList is kept; other fields of the search result are dropped.
     */
    override fun apply(first: RosterSearchResult, second: b.f.a.e<DirectorySelection.SelectedAction>) = Pair(first.itemList, second)
}

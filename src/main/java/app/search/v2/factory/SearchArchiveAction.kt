/*
 * Pairs a search category with the title shown when that search opens.
 */
package app.search.v2.factory

import app.conversation.search.SearchCategory

data class SearchArchiveAction(
    val category: SearchCategory,
    val headerTitle: String
)

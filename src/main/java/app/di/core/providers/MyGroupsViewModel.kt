/*
 * Rows for the groups list, plus optional empty-state or error text.
 */
package app.di.core.providers

import app.chat.info.RecyclerViewViewModel

data class MyGroupsViewModel(
    val items: List<RecyclerViewViewModel> = emptyList(),
    val errorMessage: String? = null
)

/*
 * Render state made of a loading flag, list rows and an optional error string.
 */
package app.directory3

import app.chat.info.RecyclerViewViewModel

data class DirectoryViewModel(
    val loading: Boolean,
    val listItems: List<RecyclerViewViewModel>,
    val error: String?
)

package app.directory3

import app.chat.info.RecyclerViewViewModel

/**
 * Wraps a freshly loaded list of row view models as one load result.
 */
data class NewData(
        val list: List<RecyclerViewViewModel>
): DirectoryResult()

package app.di.autofactory

import app.chat.info.MaterialColor
import app.directory3.DirectoryState

/**
 * Describes one directory action entry; enabled defaults to true and customResourceId to 0 when a
 * caller omits them.
 */
data class DirectoryActionViewModel(
    val id: Int,
    val name: DirectoryActionMapper.DirectoryActionKind,
    val image: DirectoryActionIcon?,
    val title: String?,
    val foregroundColor: MaterialColor?,
    val backgroundColor: MaterialColor?,
    val action: DirectoryState?,
    val enabled: Boolean = true,
    val customResourceId: Int = 0)

/** The entry's id, which the action list gives the row's background view. */
val DirectoryActionViewModel.directoryId: Int get() = id

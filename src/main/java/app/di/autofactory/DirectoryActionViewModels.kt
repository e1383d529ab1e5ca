package app.di.autofactory

import app.chat.info.MaterialColor
import app.directory3.DirectoryState

/**
 * A [DirectoryActionViewModel] under the names the patient workspace's row builder gives its
 * fields: kind (the name), icon (the image) and color (the foreground colour).
 */
fun DirectoryActionViewModel(
    id: Int,
    kind: DirectoryActionMapper.DirectoryActionKind,
    icon: DirectoryActionIcon?,
    title: String?,
    color: MaterialColor?,
    backgroundColor: MaterialColor?,
    action: DirectoryState?,
    enabled: Boolean = true
) = DirectoryActionViewModel(id = id, name = kind, image = icon, title = title, foregroundColor = color,
    backgroundColor = backgroundColor, action = action, enabled = enabled)

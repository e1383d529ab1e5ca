/*
 * ActionRouter subtype carrying an item id and a nullable selected action kind.
 */
package app.directory3

import app.di.autofactory.DirectoryActionMapper

data class ToggleActions(val id: String, val selectedAction: DirectoryActionMapper.DirectoryActionKind?) : ActionRouter()

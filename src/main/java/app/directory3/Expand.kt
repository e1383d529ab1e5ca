/*
 * DirectoryState that pairs a RosterSearchItem with the DirectoryActionKind chosen for it.
 */
package app.directory3

import app.di.autofactory.DirectoryActionMapper
import com.syvario.uc.service.search.RosterSearchItem

data class Expand(val item: RosterSearchItem,
                  val selectedAction: DirectoryActionMapper.DirectoryActionKind
) : DirectoryState()

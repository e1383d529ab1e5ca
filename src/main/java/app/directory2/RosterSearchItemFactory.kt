/*
 * Function object that creates a new empty roster search item on each call; a shared instance is
 * exposed.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

internal class RosterSearchItemFactory : () -> RosterSearchItem {
  override fun invoke(): RosterSearchItem = RosterSearchItem()

  companion object {
    val instance = RosterSearchItemFactory()
  }
}

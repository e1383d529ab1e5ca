/*
 * Handles a SearchArchiveAction by starting InboxSearchActivity with the action's header title and
 * category, using the context given at construction.
 */
package app.search.v2.factory

import android.content.Context
import app.chat.info.ActionHandler
import com.syvario.uc.inbox.search.ui.InboxSearchActivity

class SearchArchiveActionHandler(val context: Context) : ActionHandler<SearchArchiveAction> {
  override fun handle(action: SearchArchiveAction) {
    context.startActivity(
        InboxSearchActivity.createIntent(
            context, action.headerTitle, action.category, false
        )
    )
  }
}

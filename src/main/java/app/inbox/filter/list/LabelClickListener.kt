/*
 * Reacts to a tap on a label row. The SELECT_DURATION action opens RecentDurationActivity from the
 * context of the handler's view, and any other action does nothing.
 */
package app.inbox.filter.list

import android.content.Intent
import android.view.View

import app.util.sentinel
import com.syvario.uc.inbox.filter.filterlist.FilterListViewHolderLabel
import com.syvario.uc.inbox.filter.recent.RecentDurationActivity

internal class LabelClickListener(private val labelHolder: FilterListViewHolderLabel, private val item: Label) :
    View.OnClickListener {

    override fun onClick(v: View) {
        labelHolder.filterActionHandler.apply {
            when (item.filterIds) {
                FilterAction.SELECT_DURATION -> {
                    view.context.startActivity(Intent(view.context, RecentDurationActivity::class.java))
                }
                else -> Unit.sentinel
            }
        }
    }
}

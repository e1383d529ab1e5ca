package app.connection

import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.directory.ui.DirectoryFragment
import app.directory3.DirectoryDialogFragment
import app.directory3.DirectoryTabType
import app.search.extension.RosterSearchResults
import app.search.extension.SearchQuery
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.view.ViewPager
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals

/**
 * Taps the button [buttonId] of [activity] once it is enabled (drawn opaque, when the connection state has come in) and
 * gives the directory dialog that it opens.
 */
fun openDirectoryDialog(activity: FragmentActivity, buttonId: Int): DirectoryDialogFragment {
    val button = activity.findViewById<android.view.View>(buttonId)
    waitFor("the button that opens the directory") { button.isShown && button.alpha == 1f }
    button.performClick()
    waitFor("the directory dialog") { activity.supportFragmentManager.fragments.any { it is DirectoryDialogFragment } }
    return activity.supportFragmentManager.fragments.filterIsInstance<DirectoryDialogFragment>().single()
}

/** A server whose directory search for [term] finds the staff [found] (address to name); other requests get no answer. */
open class DirectoryServer(private val term: String, private vararg val found: Pair<String, String>) : PushConnection() {
    override fun <P : Packet, R> F(request: Callable<P>, replyType: Class<R>): Single<R> {
        val query = request.call()
        if (query !is SearchQuery || query.term != term) return Single.never()
        val items = found.map { (jid, name) ->
            RosterSearchItem().apply { id = jid; fullName = name; type = RosterSearchItem.RosterItemType.USER }
        }
        return Single.just(replyType.cast(RosterSearchResults(true, false, items)))
    }
}

/**
 * On [activity]'s open directory dialog, which shows its staff list first: [term] typed in the list's search field,
 * and the row of the found staff member [name] tapped.
 */
fun tapFoundStaff(activity: FragmentActivity, term: String, name: String) {
    val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DirectoryDialogFragment>().single()
    val pager = dialog.requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager)
    assertEquals(DirectoryTabType.STAFF, dialog.pagerAdapter!!.tabAt(pager.currentItem)?.type)
    val staff = dialog.pagerAdapter!!.getItem(pager.currentItem) as DirectoryFragment
    staff.requireView().findViewById<EditText>(R.id.directory_search_text).setText(term)
    val adapter = staff.adapter!!
    val found = { adapter.items.indexOfFirst { it is DirectoryModel.StaffViewModel && it.fullName == name } }
    waitFor("$name found") { found() >= 0 }
    val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(found()))
    adapter.onBindViewHolder(row, found())
    row.itemView.performClick()
}

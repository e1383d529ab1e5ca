package app.contact.binder

import app.directory2.UserActionArguments
import app.directory2.listener.DirectoryItemListener
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.ui.DirectoryModel

/**
 * The presenter of a staff row as its binder drives it: bound to each item the row shows, told of
 * the row's clicks (row, avatar, check box, long press) and of its action bar's actions.
 */
interface ContactBinderView : DirectoryItemListener {
    fun bind(item: DirectoryModel.StaffViewModel, dataType: DirectoryDataTypes?, selection: UserActionArguments?, view: ViewCallbacks)

    /** Releases the row: its subscriptions end and the view is dropped. */
    fun dispose()

    /** The check box was tapped. */
    fun onPause()

    /** The row was tapped. */
    fun onCreate()

    /** The avatar or icon was tapped. */
    fun onDestroy()

    /** The row was long-pressed; true when the press was used. */
    fun refreshActions(): Boolean
}

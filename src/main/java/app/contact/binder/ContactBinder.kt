/*
 * Binds a staff directory row to its views and routes the row's clicks. onResult casts the item to
 * StaffViewModel, wires the action bar and the selection checkbox to the presenter, then passes
 * the item and this binder to presenter.bind. Every view is found under itemView through
 * findViewCached, which keeps a lazily created id-to-view map for the binder's lifetime.
 * bindConnectionState decides where clicks go: presenter callbacks when ENABLED, otherwise a
 * connection-state snackbar through postContactClick. onFinished ends the binding by calling
 * presenter.dispose.
 */
package app.contact.binder

import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.callback.Callback
import app.connectivity.SnackbarHelper
import app.connectivity.SnackbarService
import app.util2.ViewUtils
import app.ui.common.ConnectionState
import app.directory2.UserActionArguments
import app.directory2.action.DirectoryAction
import app.presence.avatar.AvatarWithPresenceModel
import app.util.ItemPopup
import app.util.SafeClickListener
import app.util.orElseGet
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.components.DirectoryActionBar
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.avatar.AvatarWithPresence

class ContactBinder(
        private val itemView: View?,
        internal val presenter: ContactBinderView,
        internal val directoryDataTypes: DirectoryDataTypes?,
        internal val contactSelector: UserActionArguments?,
        internal val vinaSnackbar: SnackbarHelper,
        internal val vinaPopupWindowFactory: ItemPopup,
    private val snackbarService: SnackbarService
) : Callback<Any?>, ViewCallbacks {
    /**
     * Created on the first findViewCached call and never cleared, so each view is searched for
     * once per binder. A lookup that returned null is retried on every call, because getOrPut
     * treats a stored null as absent.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onResult(item: Any?) {
        // Throws when the item is null or of any other type; after this line, item is smart-cast
        // for presenter.bind.
        item as DirectoryModel.StaffViewModel
        (findViewCached(R.id.directory_actions_bar) as DirectoryActionBar).setActionListener(presenter)
        (findViewCached(R.id.contact_select_checkbox) as AppCompatCheckBox).setOnClickListener { presenter.onPause(); }
        // Runs after the listeners above are set, so they are in place before the presenter
        // receives this binder.
        presenter.bind(item, directoryDataTypes, contactSelector, this)
    }

    override fun onFinished() {
        presenter.dispose()
    }

    override fun setEnabled(enabled: Boolean) {
        (findViewCached(R.id.directory_actions_bar) as DirectoryActionBar).visibility = ViewUtils.visibilityOfFalse(enabled)
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            (findViewCached(R.id.directory_actions_bar) as DirectoryActionBar).expandMenu()
        } else {
            (findViewCached(R.id.directory_actions_bar) as DirectoryActionBar).collapseMenu(true)
        }
    }

    override fun confirmAction(multiple: Boolean, action: (View) -> Unit) {
        // With no row view nothing is shown and action never runs.
        if (itemView != null) {
            // The first listener hands the clicked view to action; the second sends the click to
            // the connection-state snackbar instead. multiple is passed to the popup unchanged.
            val mainConfirmActionPopup = ItemPopup.createPopup(vinaPopupWindowFactory, R.layout.urgent_action_popup, R.string.urgent_call_action, View.OnClickListener { action(it) }, View.OnClickListener { postContactClick(this, it) }, multiple)
            val contactInfoLayout = findViewCached(R.id.contact_info_layout) as LinearLayout
            ViewUtils.showBelow(mainConfirmActionPopup, contactInfoLayout)
        }
    }

    override fun setGroupMode(groupMode: Boolean) {
        (findViewCached(R.id.contact_right_caret) as ImageView).visibility = ViewUtils.visibilityOfFalse(groupMode)
    }

    fun setSupportedActions2(actions: MutableList<DirectoryAction>) {
        (findViewCached(R.id.directory_actions_bar) as DirectoryActionBar).setSupportedActions(actions)
    }

    /**
     * With a null model the avatar keeps whatever it was last bound to; only its visibility
     * changes, through the same non-null flag.
     */
    fun bindAvatar(model: AvatarWithPresenceModel?) {
        if (model != null) (findViewCached(R.id.circle_avatar_presence_view) as AvatarWithPresence).bindModel(model)
        (findViewCached(R.id.circle_avatar_presence_view) as AvatarWithPresence).visibility = ViewUtils.visibilityOfFalse(model != null)
    }

    fun setEnabledState(enabled: Boolean) {
        // Disabled rows are drawn at half opacity (0.5) and enabled rows at full opacity (1). A
        // null itemView skips only this alpha step.
        itemView?.setAlpha(if (enabled) 1F else .5F)
        (findViewCached(R.id.circle_avatar_presence_view) as AvatarWithPresence).isEnabled = enabled
        (findViewCached(R.id.contact_icon) as ImageView).isEnabled = enabled
    }

    val contactView: View? get() = itemView

    fun setIconResource(iconResource: Int?) {
        // The drawable is loaded with a null theme. A null id leaves the current image in place
        // and only changes visibility.
        iconResource?.let { (findViewCached(R.id.contact_icon) as ImageView).setImageDrawable(itemView?.resources?.getDrawable(it, null)) }
        (findViewCached(R.id.contact_icon) as ImageView).visibility = ViewUtils.visibilityOfFalse(iconResource != null)
    }

    /**
     * Preset sizes are read as pixels because COMPLEX_UNIT_PX is passed, so callers must convert
     * dp or sp values themselves.
     */
    fun setNameText(text: String, vararg presetTextSizes: Int) {
        (findViewCached(R.id.contact_name) as TextView).text = text
        (findViewCached(R.id.contact_name) as TextView).setAutoSizeTextTypeUniformWithPresetSizes(presetTextSizes, TypedValue.COMPLEX_UNIT_PX)
    }

    fun setChecked(checked: Boolean) {
        (findViewCached(R.id.contact_select_checkbox) as AppCompatCheckBox).isChecked = checked
    }

    fun setSelectable(selectable: Boolean) {
        (findViewCached(R.id.contact_select_checkbox) as AppCompatCheckBox).isEnabled = selectable
        (findViewCached(R.id.contact_select_checkbox) as AppCompatCheckBox).alpha = ViewUtils.dimAlpha(selectable)
    }

    fun setCheckboxVisible(checkboxVisible: Boolean) {
        (findViewCached(R.id.contact_select_checkbox) as AppCompatCheckBox).visibility = ViewUtils.visibilityOfFalse(checkboxVisible)
    }

    fun bindConnectionState(connectionState: ConnectionState) {
        // The row is clickable only in the ENABLED state. Long clicks on the info layout, avatar
        // and icon are wired in every state, and the Boolean that presenter.refreshActions returns
        // decides whether each long click is consumed.
        itemView?.isClickable = (connectionState == ConnectionState.ENABLED)
        (findViewCached(R.id.contact_info_layout) as LinearLayout).setOnLongClickListener { presenter.refreshActions() }
        (findViewCached(R.id.circle_avatar_presence_view) as AvatarWithPresence).setOnLongClickListener { presenter.refreshActions() }
        (findViewCached(R.id.contact_icon) as ImageView).setOnLongClickListener { presenter.refreshActions() }
        vinaPopupWindowFactory.updateAnchor(connectionState == ConnectionState.ENABLED, findViewCached(R.id.contact_info_layout) as LinearLayout)
        when (connectionState) {
            ConnectionState.ENABLED -> {
                // The row click goes through SafeClickListener and calls presenter.onCreate, as
                // does the info layout. Avatar and icon clicks call presenter.onDestroy.
                itemView?.setOnClickListener(SafeClickListener({ presenter.onCreate() }))
                // Returning false lets touches reach the click handling, replacing the
                // listener set for DISABLED rows.
                itemView?.setOnTouchListener { _, _ -> false }
                (findViewCached(R.id.contact_info_layout) as LinearLayout).setOnClickListener { presenter.onCreate() }
                (findViewCached(R.id.circle_avatar_presence_view) as AvatarWithPresence).setOnClickListener { presenter.onDestroy() }
                (findViewCached(R.id.contact_icon) as ImageView).setOnClickListener { presenter.onDestroy() }
            }
            ConnectionState.DISABLED, ConnectionState.DISCONNECTED -> {
                // In both non-enabled states every click shows the connection-state snackbar. The
                // sub-views pass itemView rather than themselves, so the snackbar action is built
                // from the whole row. itemView!! holds because these sub-views could only be found
                // under a non-null itemView.
                itemView?.setOnClickListener { postContactClick(this, it) }
                // Touches on the row itself pass through to the click handler
                itemView?.setOnTouchListener { _, _ -> false }
                (findViewCached(R.id.contact_info_layout) as LinearLayout).setOnClickListener { postContactClick(this, itemView!!) }
                (findViewCached(R.id.circle_avatar_presence_view) as AvatarWithPresence).setOnClickListener { postContactClick(this, itemView!!) }
                (findViewCached(R.id.contact_icon) as ImageView).setOnClickListener { postContactClick(this, itemView!!) }
            }
        }
    }

    fun setSubhead1Visible(visible: Boolean) {
        (findViewCached(R.id.contact_subhead1) as TextView).visibility = ViewUtils.visibilityOfFalse(visible);
    }

    fun setSubhead2Visible(visible: Boolean) {
        (findViewCached(R.id.contact_subhead2) as TextView).visibility = ViewUtils.visibilityOfFalse(visible);
    }

    /**
     * Text is parsed as HTML, so markup such as bold tags is rendered; null clears the subhead.
     */
    fun setSubhead1Text(text: String?) {
        (findViewCached(R.id.contact_subhead1) as TextView).text = orElseGet(if (text != null) Html.fromHtml(text) else null) { null }
    }

    fun setSubhead2Text(text: String?) {
        (findViewCached(R.id.contact_subhead2) as TextView).text = orElseGet(if (text != null) Html.fromHtml(text) else null) { null }
    }

    /**
     * Callers cast the result to a non-null view type, so each id they ask for must exist under
     * itemView. For example, the first call for contact_name searches itemView and stores the
     * view, and later calls return it from the map.
     */
    fun findViewCached(viewId: Int): View? {
        val views = viewCache ?: hashMapOf<Int, View?>().also { viewCache = it }
        return views.getOrPut(viewId) { findViewById(viewId, contactView) }
    }

    private companion object {
        fun findViewById(id: Int, rootView: View?) = rootView?.findViewById<View?>(id)

        /**
         * Wraps the binder and the clicked view in a ViewBindAction and hands it to the binder's
         * snackbarService. The companion can reach that property even though it is private.
         */
        fun postContactClick(binder: ContactBinder, view: View) {
            binder.snackbarService.showConnectionStateSnackbar(ViewBindAction(binder, view))
        }
    }
}

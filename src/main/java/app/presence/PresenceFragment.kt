/*
 * Shows a contact card, a status editor, coverage buttons and a call forwarding switch, and passes
 * every user action to a PresencePresenter. The presenter is built in onActivityCreated, and since
 * it is nullable, each listener calls it with ?. so events that arrive before it exists are
 * dropped. The presenter draws back through the PresenceView methods, and each of them looks up
 * its widgets again via requireView, so they must only run while the view exists. Updates run from
 * onResume, followed by a refresh, until onPause.
 */
package app.presence

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.alerts.Contact
import app.callforwarding.ui.CallForwardingFragment
import app.callstatus.BaseFragment
import app.chat.info.AppModule
import app.connection.component.PresenceComponentImpl
import app.device.view.formatName
import app.device.view.presenceColor
import app.device.view.toAlpha
import app.device.view.toVisibility
import app.presence.avatar.AvatarWithPresenceModel
import app.ui.filters.WhitespaceInputFilter
import app.util.SafeClickListener
import com.syvario.uc.R
import com.syvario.uc.ui.view.ClearableEditText
import com.syvario.uc.ui.widget.Button
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.avatar.AvatarWithPresence

class PresenceFragment : BaseFragment(), PresenceView {

    /**
     * Set only inside the initializeOrFinish block below, so it is null until that block runs.
     */
    var presenter: PresencePresenter? = null

    companion object
    {
        // Hands the typed status to the presenter and hides the keyboard.
        private fun commitCustomStatus(owner: PresenceFragment) {
            val presenter = owner.presenter
            if (presenter != null) {
                // Reads the field at commit time, so the text sent is whatever the input filters
                // let through.
                presenter.updateCustomStatus(owner.requireView().findViewById<ClearableEditText>(R.id.custom_status).text.toString())
            }
            // The safe cast yields null when the fragment has no activity, and the keyboard is
            // then left as it is.
            val imm =
                owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                val view: View = owner.requireView().findViewById(R.id.custom_status)
                // The field's window token names the window whose keyboard to hide; 0 passes no
                // extra flags.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The component result is cast to PresenceComponentImpl to reach its presenter provider;
        // any other type throws ClassCastException here.
        initializeOrFinish { xmppComponent ->
            presenter = (xmppComponent.createFileTransfer(
                AppModule(requireActivity()),
                FragmentHolder(this)
            ) as PresenceComponentImpl).presenterProvider.get()
        }

        // isPressed tells a user tap apart from showCallForwarding setting isChecked, which also
        // fires this listener but with isPressed false.
        requireView().findViewById<SwitchCompat>(R.id.call_forwarding_switch).setOnCheckedChangeListener { compoundButton, isChecked ->
            presenter?.setCallForwardingEnabled(compoundButton.isPressed, isChecked)
        }

        requireView().findViewById<TextView>(R.id.call_forwarding_status).setOnClickListener(SafeClickListener({
            presenter?.openCallForwarding()
        }))

        requireView().findViewById<Button>(R.id.edit_status).setOnClickListener(SafeClickListener({
            // Passes the status text currently on screen, read when the button is tapped.
            presenter?.editStatus(requireView().findViewById<TextView>(R.id.contact_status).text.toString())
        }))

        // Filters run in array order: the whitespace filter first, then a cap of 30 characters, so
        // pasting 40 characters keeps the first 30 that remain.
        requireView().findViewById<ClearableEditText>(R.id.custom_status).filters = arrayOf(WhitespaceInputFilter(), InputFilter.LengthFilter(30))

        requireView().findViewById<ClearableEditText>(R.id.custom_status).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                commitCustomStatus(this)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Losing focus while the editor shows also commits; Done hides the editor, so the focus
        // it loses then sends nothing more.
        requireView().findViewById<ClearableEditText>(R.id.custom_status).setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus && view.visibility == View.VISIBLE) commitCustomStatus(this)
        }

        // The coverage buttons only forward taps; the presenter sets their enabled state, look and
        // visibility through the view methods below.
        requireView().findViewById<TextView>(R.id.request_coverage_button).setOnClickListener(SafeClickListener({ presenter?.requestCoverage() }))
        requireView().findViewById<TextView>(R.id.resume_coverage_button).setOnClickListener(SafeClickListener({ presenter?.resumeCoverage() }))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.presence_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here pairs with startUpdates in onResume, so updates reach the view only while
        // the fragment is resumed.
        presenter?.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        presenter?.startUpdates()
        presenter?.refresh()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        val supportActionBar = activity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = getString(R.string.presence_title)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun showResumeCoverageButton(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.resume_coverage_button).visibility = visible.toVisibility()
    }

    override fun showCallForwarding(model: CallForwardingViewModel) {
        // The status text shows only while forwarding is on; while disconnected the switch still
        // shows the state but cannot be toggled.
        requireView().findViewById<TextView>(R.id.call_forwarding_status).visibility = model.isForwardingEnabled.toVisibility()
        // forwardingStatus is parsed as HTML, so any markup in it renders as styled text.
        requireView().findViewById<TextView>(R.id.call_forwarding_status).text = Html.fromHtml(model.forwardingStatus)
        requireView().findViewById<SwitchCompat>(R.id.call_forwarding_switch).isChecked = model.isForwardingEnabled
        requireView().findViewById<SwitchCompat>(R.id.call_forwarding_switch).isEnabled = model.isConnected
    }

    override fun showAvatar(model: AvatarWithPresenceModel) {
        requireView().findViewById<AvatarWithPresence>(R.id.contact_image).bindModel(model)
    }


    /**
     * Returns from editing to the read-only status; showCustomStatus toggles the same three views
     * the other way.
     */
    override fun showContactStatus() {
        requireView().findViewById<Button>(R.id.edit_status).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.contact_status).visibility = View.VISIBLE
        requireView().findViewById<ClearableEditText>(R.id.custom_status).visibility = View.GONE
    }

    override fun setRequestCoverageEnabled(enabled: Boolean) {
        requireView().findViewById<TextView>(R.id.request_coverage_button).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.request_coverage_button).alpha = enabled.toAlpha()
    }

    override fun showCoverageOptions(requestVisible: Boolean, callForwardingVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.request_coverage_button).visibility = requestVisible.toVisibility()
        requireView().findViewById<ConstraintLayout>(R.id.call_forwarding_section).visibility = callForwardingVisible.toVisibility()
    }

    override fun showContact(contact: Contact) {
        requireView().findViewById<TextView>(R.id.contact_title).text = contact.title
        requireView().findViewById<TextView>(R.id.contact_name).text = contact.fullName.formatName(contact.postNominal)
        // The text color comes from the presence value, even when a custom status is the text
        // shown.
        requireView().findViewById<TextView>(R.id.contact_status).setTextColor(resources.presenceColor(contact.presence))
        // Falls back from the custom status to the presence value's text, then to an empty string
        // when both are null.
        requireView().findViewById<TextView>(R.id.contact_status).text = contact.status ?: contact.presence?.toString() ?: ""
    }

    override fun setResumeCoverageEnabled(enabled: Boolean) {
        requireView().findViewById<TextView>(R.id.resume_coverage_button).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.resume_coverage_button).alpha = enabled.toAlpha()
    }

    override fun setCoverageHeader(title: String) {
        requireView().findViewById<TextView>(R.id.coverage_call_forwarding_header_label).text = title
    }

    override fun showCustomStatus(status: String) {
        requireView().findViewById<Button>(R.id.edit_status).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.contact_status).visibility = View.GONE
        // The field is made visible before it requests focus, because a GONE view cannot take
        // focus and the focus listener commits only while the field is visible.
        requireView().findViewById<ClearableEditText>(R.id.custom_status).visibility = View.VISIBLE
        requireView().findViewById<ClearableEditText>(R.id.custom_status).setText(status)
        requireView().findViewById<ClearableEditText>(R.id.custom_status).requestFocus()
        // Places the cursor after the text; for "Busy" the selection index is 4.
        requireView().findViewById<ClearableEditText>(R.id.custom_status).setSelection(status.length)
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and nothing happens when the
        // fragment has no activity.
        imm?.showSoftInput(requireView().findViewById(R.id.custom_status), InputMethodManager.SHOW_IMPLICIT)
    }

    override fun setCoverageSectionVisible(visible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.coverage_call_forwarding_section).visibility = visible.toVisibility()
    }

    override fun openCallForwardingFragment() {
        val fragmentManager  =activity?.supportFragmentManager
        // Does nothing when the fragment is not attached to an activity.
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            val callForwardingFragment = CallForwardingFragment()
            // add keeps the presence screen under the new one in presence_container, and the back
            // stack entry lets Back remove it again.
            transaction.add(R.id.presence_container, callForwardingFragment, "CallForwardingFragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

}

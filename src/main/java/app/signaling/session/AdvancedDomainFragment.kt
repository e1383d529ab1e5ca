/*
 * Displays the domain dialog and forwards user input to a presenter, applying only the display
 * changes that presenter requests. onCreate gets the presenter and analytics from a component
 * built with this fragment as the view, onCreateView inflates the layout and makes the keyboard
 * helper, and onViewCreated installs the button, text, editor-action and focus listeners. The
 * presenter runs from onResume to onPause. Every view method except closeDialog finds its widgets
 * through requireView(), so those calls are valid only while the view exists.
 */
package app.signaling.session

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.ViewUtils
import app.call.AppComponent2
import app.ui.Analytics
import app.util.KeyboardHelper
import app.util.SimpleTextWatcher
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.ClearableEditText

class AdvancedDomainFragment : androidx.fragment.app.DialogFragment(), AdvancedDomainView {
    /**
     * Set in onCreate from the session component; each button and the keyboard accept log an event
     * here.
     */
    lateinit var analytics: Analytics

    lateinit var presenter: AdvancedDomainPresenter
    /**
     * Created in onCreateView; the cancel and auto-discover buttons use it to hide the keyboard.
     */
    lateinit var softKeyboardService: KeyboardHelper

    /**
     * countdown is the number of seconds left, formatted into the auto-accept string resource.
     */
    override fun showCountdown(countdown: Long) {
        val autoAcceptCountdownTextView = requireView().findViewById<TextView>(R.id.auto_accept_countdown_text_view)
        autoAcceptCountdownTextView.text = resources.getString(R.string.authentication_domain_advanced_auto_accept_text, countdown)
    }

    /**
     * INVISIBLE keeps the text's layout space, whereas clearCountdown uses GONE and removes it.
     */
    override fun setCountdownVisible(isVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.auto_accept_countdown_text_view)
                .visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Besides enabling, dims the button through ViewUtils.dimAlpha and tints the field with
     * green_500 when enabled and black_1000_87 otherwise.
     */
    override fun setAcceptEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.advance_dialog_accept_btn).isEnabled = isEnabled
        requireView().findViewById<Button>(R.id.advance_dialog_accept_btn).alpha = ViewUtils.dimAlpha(isEnabled)
        requireView().findViewById<ClearableEditText>(R.id.domain_edit_text)
                .backgroundTintList = ContextCompat.getColorStateList(requireContext(), if (isEnabled) R.color.green_500 else R.color.black_1000_87)
    }

    /**
     * Hides with GONE and empties the text, which also removes the searching message because it
     * shares this view.
     */
    override fun clearCountdown() {
        requireView().findViewById<TextView>(R.id.auto_accept_countdown_text_view)
                .visibility = View.GONE
        requireView().findViewById<TextView>(R.id.auto_accept_countdown_text_view).text = null
    }

    override fun setAutoDiscoverEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.domain_auto_discover_btn).isEnabled = isEnabled
    }

    override fun setSearchProgressVisible(isVisible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.domain_auto_search_progress_bar)
                .visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Reuses the countdown view for the searching message, so later countdown calls replace it.
     */
    override fun showSearchingText() {
        requireView().findViewById<TextView>(R.id.auto_accept_countdown_text_view)
                .visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.auto_accept_countdown_text_view)
                .text = getString(R.string.authentication_domain_advanced_domain_search_text)
    }

    override fun setDomainText(text: String) {
        requireView().findViewById<ClearableEditText>(R.id.domain_edit_text)
                .setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = CoreApplication.instance.appComponent
        // The presenter is obtained from a component built with this fragment as its view, so it
        // must happen before onResume calls presenter.start().
        val appComponent2 = appComponent.plus(SessionModule(this)) as AppComponent2.ChannelSubsystem
        presenter = appComponent2.modulePresenterProvider.get()
        analytics = appComponent2.appComponent2.analyticsProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.authentication_domain_advanced_dialog_layout, container)
        softKeyboardService = KeyboardHelper(requireActivity())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disposing the search before the fragment pauses keeps ticks and auto-accept from reaching a
     * paused dialog; onResume begins again from start().
     */
    override fun onPause() {
        presenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are installed in onViewCreated, before this runs, so text set by start()
        // already reaches onDomainChanged.
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0, 1 and 2 select the cancel, accept and auto-discover branches of
        // ButtonClickListener.
        requireView().findViewById<Button>(R.id.advance_dialog_cancel_btn)
                .setOnClickListener(ButtonClickListener(0, this))
        requireView().findViewById<Button>(R.id.advance_dialog_accept_btn)
                .setOnClickListener(ButtonClickListener(1, this))
        requireView().findViewById<ClearableEditText>(R.id.domain_edit_text).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // isAdded skips changes that arrive after the fragment is detached; the text is
                // trimmed before validation.
                if (isAdded) presenter.onDomainChanged(editable.toString().trim())
            }
        })
        // Returning false leaves the DONE action unconsumed, so the platform's default handling
        // still runs.
        requireView().findViewById<ClearableEditText>(R.id.domain_edit_text).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                analytics.logEvent("KeyboardAcceptDomain")
                presenter.acceptDomain()
            }
            false
        }
        // Gaining focus stops discovery and the auto-accept countdown, so a discovered value is
        // not accepted while the user edits it.
        requireView().findViewById<ClearableEditText>(R.id.domain_edit_text).onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) presenter.cancelCountdown()
        }
        requireView().findViewById<Button>(R.id.domain_auto_discover_btn)
                .setOnClickListener(ButtonClickListener(2, this))
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun setDomainEditEnabled(isEnabled: Boolean) {
        requireView().findViewById<ClearableEditText>(R.id.domain_edit_text).isEnabled = isEnabled
    }

    /**
     * One listener class serves three buttons, picking the action by buttonIndex; any other index
     * does nothing.
     */
    class ButtonClickListener(private val buttonIndex: Int, private val fragment: AdvancedDomainFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (buttonIndex) {
                // Cancel hides the keyboard before dismissing, without calling the presenter.
                0 -> {
                    fragment.analytics.logEvent("CancelAdvanced")
                    fragment.softKeyboardService.hideKeyboardFrom(fragment.requireView().findViewById<ClearableEditText>(R.id.domain_edit_text))
                    fragment.dismiss()
                }
                // Accept goes through acceptDomain, which closes the dialog only when its checks
                // pass.
                1 -> {
                    fragment.analytics.logEvent("AcceptDomain")
                    fragment.presenter.acceptDomain()
                }
                2 -> {
                    fragment.analytics.logEvent("AutoDiscover")
                    fragment.softKeyboardService.hideKeyboardFrom(fragment.requireView().findViewById<ClearableEditText>(R.id.domain_edit_text))
                    // Clearing focus means a later tap on the field gains focus again and cancels
                    // the countdown of the new search.
                    fragment.requireView().findViewById<ClearableEditText>(R.id.domain_edit_text).clearFocus()
                    fragment.presenter.restartSearch()
                }
            }
        }
    }
}

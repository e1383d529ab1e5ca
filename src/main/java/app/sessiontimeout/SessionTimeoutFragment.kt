/*
 * Shows the full-screen PIN dialog that unlocks a timed-out session and passes its button clicks,
 * IME Done and text edits to a presenter. onCreate takes the presenter, biometric helper and event
 * bus from the XMPP component. When there is no component, it restarts at AuthenticationActivity
 * in a cleared task. Event-bus registration is made in onCreateView or onStart and undone in
 * onStop through eventAction, while the presenter's subscription lives from onResume to onPause.
 */
package app.sessiontimeout

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import app.connection.DaggerXmppComponent
import app.connection.XmppComponent
import app.event.EventAction
import app.event.EventBusWrapper
import app.event.NoopAction
import app.chat.info.FragmentModule
import app.fingerprint.BiometricAuthentication
import app.device.view.toVisibility
import app.util.KeyboardHelper
import app.util.ifNull
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.ChatActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import kotlinx.android.synthetic.main.session_timeout_pin_fragment_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SessionTimeoutFragment : DialogFragment(), SessionTimeoutView {

    /**
     * Null when onCreate found no XMPP component; every call goes through ?. so the buttons then
     * do nothing.
     */
    var presenter: SessionPresenter? = null
    var biometricAuthentication: BiometricAuthentication? = null
    var eventBus: EventBusWrapper? = null
    /**
     * Set in onActivityCreated; toggleKeyboard before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var softKeyboardService: KeyboardHelper
    /**
     * NoopAction.INSTANCE means not registered; otherwise running it undoes the event-bus
     * registration, as onStop does.
     */
    var eventAction: EventAction = NoopAction.INSTANCE
    var disposable: Disposable = Disposable.empty()

    override fun setUserName(text: String) {
        pin_device_user_name.text = text
    }

    override fun setInputHint(text: String) {
        session_timeout_input_text.hint = text
    }

    override fun setInputType(inputType: Int) {
        session_timeout_input_text.inputType = inputType
    }

    override fun resetPin() {
        // Replacing the text also fires the TextWatcher, so presenter.onPasswordChanged runs after
        // each reset.
        session_timeout_input_text.setText(R.string.default_pin)
    }

    override fun setOtherButtonText(text: String) {
        session_timeout_other_button.text = text
    }

    override fun toggleKeyboard(shouldShow: Boolean) {
        if (shouldShow) {
            // Posted so focus and keyboard are requested on a later pass of the main loop; with no
            // view, nothing happens.
            view?.post {
                session_timeout_input_text?.requestFocus()
                softKeyboardService.showKeyboard(session_timeout_input_text)
            }
        } else {
            softKeyboardService.hideKeyboardFrom(session_timeout_input_text)
        }
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(1.0f)
        return dialog
    }

    override fun openChat(conversationId: String) {
        ChatActivity.startChat(requireContext(), conversationId, false)
    }

    override fun setOkEnabled(enabled: Boolean) {
        session_timeout_ok_button.isEnabled = enabled
    }

    override fun hideLogoutButton() {
        session_timeout_logout_button.visibility = View.GONE
    }

    override fun setDisconnectedMessageVisible(isVisible: Boolean) {
        disconnected_message.visibility = isVisible.toVisibility()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        session_timeout_hint_message.text = resources.getString(R.string.session_timeout_pin_hint_message)
        session_timeout_ok_button.setOnClickListener { presenter?.onLoginClicked() }
        session_timeout_other_button.setOnClickListener { presenter?.onOtherClicked() }
        session_timeout_logout_button.setOnClickListener { presenter?.onLogoutClicked() }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs after onLoginClicked.
        session_timeout_input_text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter?.onLoginClicked()
            }
            false
        }
        session_timeout_input_text.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter?.onPasswordChanged()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        // The cast throws if the fragment has no activity; every keyboard call relies on this line
        // having run.
        softKeyboardService = KeyboardHelper(activity as Activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_Syvario_Dialog_ActionPanel)
        // The let block ends in an assignment and so yields Unit; the whole expression is null
        // only when orNull() returned null, the case the fallback branch handles.
        CoreApplication.instance.getXmppComponent().orNull()?.let { component ->
            val subscription = (component as XmppComponent).plus(FragmentModule(this), FragmentHolder(this))
            // The cast reaches the generated implementation's providers and throws
            // ClassCastException if plus returns any other type.
            val componentImpl = subscription as DaggerXmppComponent.ActivityComponent.SessionTimeoutComponentImpl
            presenter = componentImpl.presenterProvider.get()
            biometricAuthentication = componentImpl.biometricAuthenticationProvider.get()
            eventBus = componentImpl.activityComponent.appComponent.eventBus.get()
        }.ifNull {
            val activity: Activity = requireActivity()
            EventBusWrapper()
            val intent = Intent(activity, AuthenticationActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the existing task, so the login screen replaces the
            // whole activity stack before finish().
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.session_timeout_pin_fragment_layout, container, false)
        // A null eventBus leaves NoopAction in place, and onStart then retries registration
        // because eventAction is still NoopAction.
        eventAction = eventBus?.register(this) ?: NoopAction.INSTANCE
        // Fit the dialog container to the visible part of the window.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            // Recomputed on every global layout, so the container follows changes in the visible
            // frame; with rect.top 63 and rect.bottom 1200 the container gets height 1137.
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val layoutParams = session_dialog_container.layoutParams
            layoutParams.height = rect.bottom - rect.top
            session_dialog_container.layoutParams = layoutParams
        }
        return view
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessage(event: AuthenticationEvent) {
        if (event.isAuthenticationSuccessful) {
            presenter?.onAuthenticationSucceeded()
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the presenter subscription opened in onResume, so it is active only while the
        // dialog is resumed.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // EmptyDisposable is used when there is no presenter, so onPause still has something to
        // dispose.
        disposable = presenter?.subscribe() ?: EmptyDisposable.INSTANCE
        val biometric = biometricAuthentication
        // The biometric prompt is started on every resume while the helper reports it enabled.
        if (biometric != null && biometric.isEnabled()) {
            biometric.authenticate(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips registration when onCreateView already registered, so the fragment is not
        // registered twice on its first start.
        if (eventAction === NoopAction.INSTANCE) {
            eventAction = eventBus?.register(this) ?: NoopAction.INSTANCE
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters from the event bus registered in onCreateView or onStart.
        eventAction.run()
        eventAction = NoopAction.INSTANCE
    }

    override fun setHintMessage(text: String) {
        session_timeout_hint_message.text = text
    }

    override fun getPin(): String {
        return session_timeout_input_text.text.toString()
    }
}

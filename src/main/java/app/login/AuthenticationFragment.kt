/*
 * Drives the login screen as a LoginView: a presenter from the app's dependency graph calls back
 * into these methods to toggle buttons, fill fields, show dialogs and navigate. Input flows the
 * other way: text watchers push the username and password to the presenter on each change, and
 * button taps, the keyboard Done action and EventBus events become presenter calls. Dependencies
 * are injected in onCreate, before onCreateView registers with the event bus; onDestroyView runs
 * the action that registration returned. The start, resume, pause and stop callbacks are forwarded
 * to the presenter. One LoginLoadingDialog is reused across connection updates until
 * finishActivity drops it.
 */
package app.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.activity.ResultState
import app.certificate.TrustCertificateArguments
import app.certificate.ValidationError
import app.chat.info.ChatNavigator
import app.chat.info.FragmentModule
import app.dialog.model.LateSsoLogoutDialog
import app.event.EventAction
import app.event.EventBusWrapper
import app.event.NoopAction
import app.util.FragmentHelper
import app.util.KeyboardHelper
import app.util.sentinel
import com.syvario.uc.R
import com.syvario.uc.authentication.advanced.AdvancedActivity
import com.syvario.uc.certificate_validation.TrustCertificateDialog
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.ClearableEditText
import com.syvario.uc.ui.widget.Button
import com.syvario.uc.ui.widget.GifImageView
import com.syvario.uc.ui.widget.TextView
import java.security.cert.X509Certificate
import org.greenrobot.eventbus.Subscribe

class AuthenticationFragment : Fragment(), LoginView {
    lateinit var presenter: AuthenticationPresenter
    lateinit var dialogUtils: FragmentHelper
    lateinit var eventBus: EventBusWrapper
    lateinit var navigationService: ChatNavigator
    /**
     * Null while no loading dialog exists; onConnectionStateChanged creates it on demand and
     * finishActivity clears it.
     */
    private var loadingDialog: LoginLoadingDialog? = null
    /**
     * Latest dialog built by fillCredentials, kept so onDestroyView can dismiss it; a newer dialog
     * replaces the reference to an older one.
     */
    private var errorDialog: Dialog? = null
    lateinit var softKeyboardService: KeyboardHelper

    /**
     * Replaced by the action eventBus.register returns in onCreateView and run in onDestroyView;
     * the NoopAction default means it never needs a null check.
     */
    private var eventSubscription: EventAction = NoopAction.INSTANCE

    override fun hideProgress() {
        // GONE also frees the layout space of the controls container.
        requireView().findViewById<ConstraintLayout>(R.id.controls).visibility = View.GONE
    }

    override fun showCertificateProblems(chain: List<X509Certificate>, validationErrors: Set<ValidationError>) {
        // An empty chain shows no dialog at all.
        if (chain.isNotEmpty()) {
            val dialog = TrustCertificateDialog()
            val bundle = Bundle()
            val args = TrustCertificateArguments(0L, chain, validationErrors)
            // Serialized into the fragment arguments so they survive the dialog being recreated.
            bundle.putSerializable("args", args)
            dialog.arguments = bundle
            dialog.show(parentFragmentManager, "trustCertificate")
        }
    }

    override fun setLoginEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.login_btn).isEnabled = enabled
    }

    override fun fillCredentials(title: String, message: String) {
        // Nothing is shown while the fragment is detached and has no context.
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(title)
            builder.setMessage(message)
            // Acknowledging notifies the presenter first, then closes the dialog.
            builder.setPositiveButton(
                    requireContext().getString(android.R.string.ok)) { dialog: DialogInterface?, witch: Int ->
                presenter.onErrorAcknowledged()
                dialog?.dismiss()
            }
            errorDialog = builder.create()
            errorDialog?.show()
        }
    }


    override fun showLoginScreen()
    {
        // Null when the fragment has no activity or the platform offers no AutofillManager.
        val autofillManager:AutofillManager? = activity?.getSystemService(AutofillManager::class.java)
        navigationService.openMain()
        // Committing the autofill context after navigating lets the platform offer to save the
        // credentials just entered.
        autofillManager?.commit()
    }

    override fun setRememberMe(remember: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        requireView().findViewById<Button>(R.id.sso_login_btn).visibility = if (remember) View.VISIBLE else View.INVISIBLE
    }

    override fun onLoginSuccess() {
        // Only moves focus, and does nothing once the view is gone.
        view?.findViewById<ClearableEditText>(R.id.password_edit_text)?.requestFocus()
    }

    override fun dismissDialog() {
        view?.findViewById<ClearableEditText>(R.id.username_edit_text)?.requestFocus()
    }

    override fun clearFields() {
        // Launches AdvancedActivity with the navigator's activity as context, not this fragment's.
        val context = navigationService.activity
        context.startActivity(Intent(context, AdvancedActivity::class.java))
    }

    override fun setSpinnerVisible(visible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.checking_sso_login_btn).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onConnectionStateChanged(status: ConnectionState) {
        // Reuses the existing dialog; also returns it, so the elvis branch runs only when
        // loadingDialog is null.
        loadingDialog?.also { it.updateStatus(status) }
                ?: LoginLoadingDialog().also {
                    loadingDialog = it
                    it.isCancelable = false
                    dialogUtils.removeFragment("login_loading_dialog", it)
                }.updateStatus(status)
    }

    override fun showError(version: String?) {
        // A null version clears the text.
        requireView().findViewById<TextView>(R.id.version_info_textView).text = version
    }

    override fun finishActivity() {
        // Nulling the field makes the next state change build a new dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * EventBus delivers events to these methods by parameter type while the fragment is
     * registered, from onCreateView until onDestroyView.
     */
    @Subscribe
    fun onAbortAuthenticationEvent(event: AbortAuthenticationEvent) {
        presenter.onAbortAuthentication()
    }

    /**
     * An EmptyModule event takes the same path as tapping the login button.
     */
    @Subscribe
    fun onAttemptAuthenticationEvent(event: EmptyModule) {
        presenter.onLoginClicked()
    }

    @Subscribe
    fun onAttemptConnection(event: ConnectionAttemptEvent) {
        presenter.onConnectionAttempt();
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onCreateView uses eventBus.
        CoreApplication.instance
                .appComponent
                .componentMarker(FragmentModule(this), ServiceModule(this))
                .also { binding ->
                    presenter = binding.callScreenProvider.get()
                    dialogUtils = binding.callMetricsProvider.get()
                    eventBus = binding.appComponent.eventBus.get()
                    navigationService = binding.callNotifierProvider.get()
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.authentication_fragment_layout, container, false)
        view.findViewById<GifImageView>(R.id.sso_animated_icon).setGifImageResource(R.mipmap.sso_animated_icon)
        // Ties event delivery to the view's lifetime; onDestroyView runs the returned action.
        eventSubscription = eventBus.register(this)
        // onResume relies on this being set before it hides the keyboard.
        softKeyboardService = KeyboardHelper(requireActivity())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the action from eventBus.register, pairing it with the registration in
        // onCreateView.
        eventSubscription.run()
        // Closes any error dialog still showing, so it does not outlive the view.
        errorDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        softKeyboardService.hideKeyboard()
        // FocusFieldTask runs after a 100 ms delay; nothing is posted when the view is already
        // gone.
        view?.postDelayed(
                FocusFieldTask(this),
                100)
    }

   /**
    * The expression body makes every branch yield Unit; ResultState values other than Success and
    * Failure go to sentinel.
    */
   @Subscribe
    fun onSAMLtokenReceived(event: ResultState): Unit = when (event) {
        is ResultState.ResultBase.Success -> presenter.onTokenLogin()
        is ResultState.ResultBase.Failure -> presenter.onSamlFailed()
        else -> sentinel(Unit)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is initialized before any listener below can call it.
        presenter.initialize()
        view.findViewById<Button>(R.id.login_btn).setOnClickListener { presenter.onLoginClicked() }
        view.findViewById<Button>(R.id.sso_login_btn).setOnClickListener {
            presenter.onSamlLogin()
        }
        view.findViewById<Button>(R.id.advance_btn).setOnClickListener {
            presenter.onAdvancedClicked()
        }
        val username = view.findViewById<ClearableEditText>(R.id.username_edit_text)
        // Posted so it runs after the current layout pass; the view is looked up again, so nothing
        // happens if it was destroyed in between.
        username.post { getView()?.findViewById<ClearableEditText>(R.id.username_edit_text)?.setTextIsSelectable(true) }
        username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the full current text on every change, so the presenter always holds the
                // latest username.
                presenter.setUsername(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        val password = view.findViewById<ClearableEditText>(R.id.password_edit_text)
        password.post { getView()?.findViewById<ClearableEditText>(R.id.password_edit_text)?.setTextIsSelectable(true) }
        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                presenter.setPassword(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        password.setOnEditorActionListener(object : android.widget.TextView.OnEditorActionListener {
            override fun onEditorAction(
                    textView: android.widget.TextView?,
                    actionId: Int,
                    event: KeyEvent?
            ): Boolean {
                // Done logs in only while the presenter has enabled the button through
                // setLoginEnabled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val loginBtn = requireView().findViewById<Button>(R.id.login_btn)
                    if (loginBtn.isEnabled) {
                        presenter.onLoginClicked()
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default Done
                // handling still runs.
                return false
            }
        })
    }

    override fun showMessage(username: String?) {
        // Setting the text fires the username watcher, so the presenter receives this value too.
        requireView().findViewById<ClearableEditText>(R.id.username_edit_text).setText(username);
    }

    override fun showSsoPrompt() {
        // Also fires the password watcher, so presenter.setPassword receives the resource string.
        requireView().findViewById<ClearableEditText>(R.id.password_edit_text).setText(R.string.default_password);
    }

    override fun navigateToHome() {
        val dialog = LateSsoLogoutDialog()
        // dialog.tag is still null here because the dialog has not been added yet, so it is shown
        // without a tag.
        dialog.show(navigationService.fragmentManager, dialog.tag)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

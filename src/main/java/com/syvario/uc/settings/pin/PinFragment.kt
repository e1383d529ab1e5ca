/*
 * Shows a frameless dialog in which the user enters and confirms a new PIN, acting as the view for
 * an injected presenter. Text edits start presenter validation, whose result toggles the OK button
 * through setPinValid, and OK sends the new PIN to the presenter. While resumed, the dialog
 * listens for PIN result broadcasts and loads the PIN length shown as policy text.
 */
package com.syvario.uc.settings.pin

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.chat.info.FragmentModule
import app.device.config.EngageBroadcastManager
import app.event.VinaAction
import app.log.Logger2
import app.pin.expiry.PinChangeResultReceiver
import app.pin.expiry.PinFragmentHolder
import app.pin.expiry.PinPresenterContract
import app.pin.expiry.PinView
import app.util.KeyboardHelper
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.pin_fragment.*

class PinFragment : DialogFragment(), PinView {

    @Inject
    lateinit var presenter: PinPresenterContract
    @Inject
    lateinit var pinChangeResultReceiver: PinChangeResultReceiver
    @Inject
    lateinit var broadcastManager: EngageBroadcastManager
    // Holds the current validation subscription and starts out disposed, so the first dispose in
    // onResume or onPinChange does nothing.
    private var disposable = Disposable.disposed()

    private var inputHelper: KeyboardHelper? = null

    override fun close() {
        dialog?.dismiss()
    }

    // Returns false when no arguments were set or the ARG_IS_PIN_RESET key is absent.
    override fun isLoggedIn(): Boolean =
        arguments?.getBoolean("ARG_IS_PIN_RESET") ?: false

    // Only hides the soft keyboard from both PIN fields and leaves their text unchanged; this does
    // nothing until onActivityCreated has set inputHelper.
    fun clearPinFields() {
        inputHelper?.hideKeyboardFrom(new_pin)
        inputHelper?.hideKeyboardFrom(confirm_pin)
    }

    override fun setPinValid(valid: Boolean) {
        ok.isEnabled = valid
    }

    // Deliberately crashes to exercise crash reporting
    override fun showDefaultPinWarning() {
        throw Exception("Exception thrown from the Service to test crash reporting.")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        inputHelper = KeyboardHelper(activity as Activity)

        if (isLoggedIn()) {
            title.text = resources.getString(R.string.settings_pin_title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.Theme_Syvario_80Percent_Width_Dialog
        )

        // Builds a component from this fragment as both module and holder and injects the
        // presenter, receiver and broadcast manager; onResume depends on them being set.
        CoreApplication.instance.appComponent.pinEventListener(
            FragmentModule(this),
            PinFragmentHolder(this)
        ).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pin_fragment, container, false)
        ButterKnife.bind(this, view)

        dialog?.setOnShowListener {
            Logger2.instance.debug("PinFragment", "Dialog shown")
            inputHelper?.showKeyboard(new_pin)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick
    fun onOkClick() {
        clearPinFields();
        // Only the new PIN is sent; the confirm field is read during validation.
        presenter.setPin(new_pin.text.toString())
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume, so the receiver is registered only while the
        // dialog is resumed.
        disposable.dispose()
        broadcastManager.unregisterReceiver(pinChangeResultReceiver)
    }

    @OnTextChanged
    fun onPinChange() {
        // Each edit cancels the previous validation before starting a new one.
        disposable.dispose()
        disposable = presenter.validatePin(
            new_pin.text.toString(),
            confirm_pin.text.toString()
        )
    }

    override fun onResume() {
        super.onResume()

        val filter = VinaAction
            .VINA_PIN_RESULT
            .createIntentFilter()
        broadcastManager.registerReceiver(pinChangeResultReceiver, filter)

        disposable.dispose()
        presenter.loadPinLength()
    }

    override fun setPinLength(length: Int) {
        // The length is the format argument of the policy string, so a length of 4 puts 4 into
        // that text.
        pin_policy.text = resources.getString(
            R.string.settings_pin_validation_policy,
            length
        )
    }

}

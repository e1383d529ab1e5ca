/*
 * Shows a frameless confirmation dialog for completing a conversation's alert and forwards the
 * user's choices to a presenter. onCreate gets the presenter from a dependency component, reads
 * the conversation id from the arguments and hands it to the presenter. onViewCreated sets the
 * title and wires both buttons. onResume and onPause start and stop the presenter's work, and the
 * presenter calls back through dismiss and setOkEnabled.
 */
package alert.complete.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.info.FragmentModule
import app.connection.XmppComponent
import app.call.ActivityComponent
import app.ui.common.ToastNotifier
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.Button
import androidx.fragment.app.DialogFragment

class AlertCompleteFragment: DialogFragment(), AlertCompleteView {

    private var deviceNumber: String? = null
    /**
     * Set only inside the component callback in onCreate; every use goes through a safe call, so
     * nothing runs while it is still null.
     */
    private var presenter: AlertCompletePresenter? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so the frameless style is in place before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Syvario_80Percent_Width_Dialog)
        super.onCreate(savedInstanceState)
        CoreApplication.instance.componentProvider.withComponent(object: b.f.a.a<Any> {
            override fun accept(p0: Any) {
                val component: ViewComponent = (p0 as XmppComponent)
                        .alertCompleteComponent(FragmentModule(this@AlertCompleteFragment), AlertCompleteViewHolder(this@AlertCompleteFragment))
                presenter = (component as ActivityComponent.MessageComponent).dialogFactory.get()
                val test: ToastNotifier = component.context().toastNotifierProvider.get()
            }
        })
        // The conversation whose alert is completed comes in the arguments (newInstance); without
        // one the presenter dismisses the dialog.
        deviceNumber = arguments?.getString(CONVERSATION_ID)
        presenter?.onNumberChanged(deviceNumber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.alert_complete_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireView().findViewById<TextView>(R.id.alert_complete_dialog_title)
        title.text = resources.getString(R.string.chat_info_alert_complete_dialog_title)
        // Index 0 sends clicks to cancel and index 1 to confirm; see AlertButtonListener.
        val cancel = requireView().findViewById<Button>(R.id.alert_complete_dialog_cancel)
        cancel.setOnClickListener(AlertButtonListener(0, this))
        val ok = requireView().findViewById<Button>(R.id.alert_complete_dialog_ok)
        ok.setOnClickListener(AlertButtonListener(1, this))
    }

    override fun setOkEnabled(enable: Boolean) {
        // Needs the fragment's view to exist, because requireView throws otherwise; a disabled
        // button is also drawn at half opacity.
        val ok = requireView().findViewById<Button>(R.id.alert_complete_dialog_ok)
        ok.isEnabled = enable
        ok.alpha = if (enable) 1.0f else 0.5f
    }

    /**
     * Dispatches by index: 0 cancels, and 1 confirms with the conversation id held by the owner,
     * which must be an AlertCompleteFragment for the cast to succeed.
     */
    private class AlertButtonListener(private val index: Int, private val owner: Any): View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> (owner as AlertCompleteFragment).presenter?.onCancel()
                1 -> {
                    val ownerFragment: AlertCompleteFragment = owner as AlertCompleteFragment
                    ownerFragment.presenter?.onConfirm(ownerFragment.deviceNumber)
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        private const val CONVERSATION_ID = "conversation_id"

        /** The dialog that completes the alert of the conversation [conversationId]. */
        fun newInstance(conversationId: String) = AlertCompleteFragment().apply {
            // Stored under CONVERSATION_ID, the key that onCreate reads back.
            arguments = Bundle().apply { putString(CONVERSATION_ID, conversationId) }
        }
    }
}

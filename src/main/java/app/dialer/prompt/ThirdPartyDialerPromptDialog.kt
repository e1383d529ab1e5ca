/*
 * A DialogFragment shows a prompt and hands both of its buttons to an injected presenter. onCreate
 * reads the type key from the arguments, resolves it to a PromptType, and asks the app component
 * for a presenter bound to this dialog and that type. onViewCreated then loads the text and wires
 * the cancel (0) and set-now (1) buttons to PromptClickListener, which calls the presenter. The
 * presenter must be assigned in onCreate before onViewCreated uses it.
 */
package app.dialer.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import app.chat.info.AppModule

class ThirdPartyDialerPromptDialog : DialogFragment(), PromptView {
    lateinit var presenter: PromptPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the value falls back to "Unknown". A string
        // that matches no enum entry also resolves to UNKNOWN, for example "Foo" becomes UNKNOWN.
        val type = arguments?.getString("PromptDialogType") ?: "Unknown"
        val model = CoreApplication.instance.appComponent.promptMarker(
            AppModule(requireActivity()), PromptDialogHolder(
                this, (PromptType.values().find { it.type == type } ?: PromptType.UNKNOWN)
            )
        )
        presenter = model.promptPresenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.third_party_dialer_prompt_layout, container)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The text is loaded only here, because showPromptText uses requireView(), which throws
        // before a view exists.
        presenter.loadPromptText()
        requireView().findViewById<Button>(R.id.prompt_dialog_cancel_btn)
            .setOnClickListener(
                PromptClickListener(
                    0,
                    this
                )
            )
        requireView().findViewById<Button>(R.id.prompt_dialog_set_now_btn)
            .setOnClickListener(
                PromptClickListener(
                    1,
                    this
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showPromptText(text: String) {
        requireView().findViewById<TextView>(R.id.prompt_dialog_text).text = text
    }

}

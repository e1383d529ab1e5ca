/*
 * A DialogFragment offers cancel and logout buttons, wired the same way as the other dialogs here.
 * Its presenter comes from the app component using only an empty SsoFailedModule, with no
 * activity-based module. onViewCreated attaches SsoFailedClickListener to cancel (0) and logout
 * (1).
 */
package app.dialog.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.TextView

class SsoFailedDialog : DialogFragment() {
    lateinit var presenter: SsoFailedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = CoreApplication.instance.appComponent.ssoFailedMarker(SsoFailedModule())
        // The presenter is assigned before onViewCreated, so the logout listener can reach it when
        // clicked.
        presenter = model.modulePresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sso_failed_dialog_layout, container)
    }

    /**
     * Only cancel dismisses the dialog from here; logout hands off to the presenter and leaves the
     * dialog open.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.sso_failed_cancel_button).setOnClickListener(
            SsoFailedClickListener(
                0,
                this,
            ),
        )
        requireView().findViewById<TextView>(R.id.sso_failed_logout_button).setOnClickListener(
            SsoFailedClickListener(
                1,
                this,
            ),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

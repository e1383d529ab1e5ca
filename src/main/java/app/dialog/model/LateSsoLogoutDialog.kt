/*
 * A DialogFragment offers a no/yes choice before a SAML logout. onCreate gets a presenter from the
 * app component, using an AppModule built on the hosting activity plus an empty
 * LateSsoLogoutModule. onViewCreated attaches LateSsoLogoutClickListener to the no (0) and yes (1)
 * buttons, and only yes reaches the presenter.
 */
package app.dialog.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.TextView
import app.chat.info.AppModule

class LateSsoLogoutDialog : DialogFragment() {
    lateinit var presenter: LateSsoLogoutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model =
            CoreApplication.instance.appComponent.lateSsoLogoutMarker(
                AppModule(requireActivity()),
                LateSsoLogoutModule(),
            )
        // The presenter must be assigned here: the yes listener reads this lateinit field on
        // click, and reading it before assignment throws.
        presenter = model.modulePresenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.late_sso_logout, container)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons are looked up through requireView(), which is valid here because the view
        // has just been created.
        requireView().findViewById<TextView>(R.id.late_sso_logout_no_button).setOnClickListener(
            LateSsoLogoutClickListener(
                0,
                this,
            ),
        )
        requireView().findViewById<TextView>(R.id.late_sso_logout_yes_button).setOnClickListener(
            LateSsoLogoutClickListener(
                1,
                this,
            ),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * A dialog that cannot be cancelled, asking the user to enable notifications through cancel and
 * open-settings buttons. onAttach builds its presenter from a dependency subcomponent.
 * onViewCreated sets the texts and wires both buttons. The presenter answers through close and
 * openNotificationSettings. Closing first asks the presenter to clear the factory's show flag,
 * then dismisses the dialog.
 */
package app.chat.factory

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.chat.info.FragmentModule
import app.di.NotificationStatusComponent
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.Button
import com.syvario.uc.ui.widget.TextView

class NotificationStatusDialog() : androidx.fragment.app.DialogFragment(), NotificationStatusView {
    /**
     * Set in onAttach. While it is null, clicks and close reach no presenter.
     */
    var presenter: NotificationStatusPresenter? = null

    override fun close() {
        // This runs on every close, so both cancel and open settings clear the factory's show
        // flag.
        presenter?.onNeverShowAgain()
        this.dismiss()
    }

    override fun openNotificationSettings() {
        // Without an attached context, no settings screen is opened.
        context?.let { context ->
            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            }.also { dialogIntent ->
                context.startActivity(dialogIntent)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog, which builds the dialog from the current
        // theme.
        setStyle(2, R.style.Theme_AppCompat_Light_Dialog_Alert)
        return super.onCreateDialog(savedInstanceState).apply {
            // The window feature must be requested before content is set, which happens later in
            // the fragment lifecycle.
            window?.requestFeature(Window.FEATURE_NO_TITLE)

            // Outside touches are ignored and the back key is consumed by BackKeyListener, so only
            // the buttons close the dialog.
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyListener)

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Builds the presenter from the subcomponent created for this dialog
        (CoreApplication.instance.let { ref ->
            ref.appComponent.chatDialogMarker(
                FragmentModule(this),
                DialogFragmentHolder(this)
            )
        } as NotificationStatusComponent).let { component ->
            val binder = component.binder
            // The settings checker and factory come from the app component's providers, and the
            // view is this dialog read back from the binder.
            val settingChecker = component.appComponent.notificationStatusProvider.get()
            val view = binder.dialogFragment
            val dialogFactory = component.appComponent.notificationStatusDialogFactoryProvider.get()

            // This is replaced on each attach, so a reattached dialog gets a new presenter.
            presenter = DefaultNotificationStatusPresenter(
                settingChecker, view, dialogFactory
            )
        }
    }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.notification_status_settings_dialog, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


	override fun onViewCreated (view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<TextView>(R.id.title).apply {
            setText(this@NotificationStatusDialog.resources.getText(R.string.notifications_required_title))
        }

        this.requireView().findViewById<TextView>(R.id.message).apply {
            setText(this@NotificationStatusDialog.resources.getText(R.string.permission_required_message))
        }

        // Ids 0 and 1 must match the cases in NotificationDialogClickListener. Any other id throws
        // on click.
        this.requireView().findViewById<Button>(R.id.cancel).apply {
            setOnClickListener(NotificationDialogClickListener(0, this@NotificationStatusDialog))
        }
        this.requireView().findViewById<Button>(R.id.open).apply {
            setOnClickListener(NotificationDialogClickListener(1, this@NotificationStatusDialog))
        }
    }
}

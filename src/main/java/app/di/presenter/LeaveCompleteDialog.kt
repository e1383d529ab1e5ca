/*
 * Shows a confirmation dialog for leaving and completing the conversations picked in multi-select,
 * and serves as the LeaveDialogView that a LeaveDialogPresenter drives. onCreate gets the
 * presenter and toast notifier from a dialog-scoped component. onViewCreated then calls
 * presenter.start, which picks a title through one of the show methods or closes the dialog when
 * nothing is selected. It also wires the two buttons to LeaveDialogClickListener, so clicks go
 * back to the presenter, which dismisses the dialog.
 */
package app.di.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.chat.info.FragmentModule
import app.connection.XmppComponent
import app.ui.common.ToastNotifier
import b.f.a.a as ActivityReadyCallback
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.Button
import com.syvario.uc.ui.widget.TextView

class LeaveCompleteDialog : DialogFragment(), LeaveDialogView {

    /**
     * Stays null until the component callback in onCreate assigns it, and every presenter?. call
     * does nothing while it is null.
     */
    var presenter: LeaveDialogPresenter? = null

    var toaster: ToastNotifier? = null

    /**
     * Routes a button click to the presenter: 0 cancels, 1 confirms.
     */
    class LeaveDialogClickListener(private val which: Int, private val owner : LeaveCompleteDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            when(which) {
                0 -> owner.presenter?.onCancel()
                1 -> owner.presenter?.onConfirm()
                else -> throw NullPointerException()
            }
        }

    }

    override fun dismiss() {
        super<DialogFragment>.dismiss()
    }

    override fun showLeaveCount(count: Int) {
        // The title gets a count-formatted string, and requireView throws if this runs before the
        // view exists or after it is destroyed.
        requireView().findViewById<TextView>(R.id.leave_dialog_title).text = resources.getString(R.string.inbox_multi_select_leave_dialog_with_count, count)
    }

    override fun showCompleteCount(count: Int) {
        requireView().findViewById<TextView>(R.id.leave_dialog_title).text = resources.getString(R.string.inbox_multi_select_complete_dialog_with_count, count)
    }

    override fun showLeaveCompleteCount(leaveCount: Int, completeCount: Int) {
        requireView().findViewById<TextView>(R.id.leave_dialog_title).text =
            resources.getString(R.string.inbox_multi_select_leave_complete_dialog_with_count,
                leaveCount, completeCount)
    }

    override fun showNoSelection() {
        // Dismisses first, then shows the toast; if the component callback has not yet set
        // toaster, no toast appears.
        super<DialogFragment>.dismiss()
        toaster?.showToastResource(R.string.inbox_multi_select_toast_no_selection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The frame style and theme are set here, before the dialog itself is built later in the
        // lifecycle.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Syvario_80Percent_Width_Dialog)
        super.onCreate(savedInstanceState)
        CoreApplication.instance.componentProvider.withComponent(object : ActivityReadyCallback<Any?> {
            override fun accept(component: Any?) {
                // Builds a dialog-scoped component from the app component, passing this fragment
                // and a LeaveDialogViewRef so the dialog can be injected as the view.
                val dialogComponent = (component as XmppComponent).createContactResolver(
                        FragmentModule(this@LeaveCompleteDialog),
                        LeaveDialogViewRef(this@LeaveCompleteDialog))
                val componentImpl = dialogComponent as LeaveDialogComponentImpl
                presenter = componentImpl.routeCacheProvider.get()
                toaster = componentImpl.appComponent.toastNotifierProvider.get()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.leave_complete_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start must wait until the view exists, since the presenter's show calls write into the
        // title through requireView.
        presenter?.start()

        // Set click listeners for the OK and Cancel buttons
        with(requireView().findViewById<Button>(R.id.leave_dialog_cancel)) {
            setOnClickListener(LeaveDialogClickListener(0, this@LeaveCompleteDialog))
        }

        with(requireView().findViewById<Button>(R.id.leave_dialog_ok)) {
            setOnClickListener(LeaveDialogClickListener(1, this@LeaveCompleteDialog))
        }
    }
}

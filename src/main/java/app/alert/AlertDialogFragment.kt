package app.alert

import android.app.Dialog
import android.app.TaskStackBuilder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.view.toVisibility
import app.chat.info.AppModule
import app.chat.ui.ChatActivityArguments
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.widget.TextView

class AlertDialogFragment : DialogFragment(), AlertView {

    /**
     * The presenter
     */
    lateinit var presenter: AlertDialogPresenter2

    /**
     * The adapter to display the MCR responses
     */
    lateinit var responsesAdapter: AlertResponsesAdapter
    /**
     * The arguments
     */
    private lateinit var args: AlertDialogArguments
    /**
     * Flag if the accept and call button is shown

     */
    private var acceptAndCallShown: Boolean = false

    override val bodyTextView: TextView get() = requireView().findViewById<TextView>(R.id.message_body_textview)

    override fun bindViewModel(model: AlertViewModel, responsesEnabled: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.alert_titlebar).setBackgroundColor(model.color)
        val alertTitleIcon = requireView().findViewById<ImageView>(R.id.alert_titlebar_icon)
        alertTitleIcon.setImageDrawable(model.icon)
        alertTitleIcon.setColorFilter(model.tint)
        val alertTitleText = requireView().findViewById<TextView>(R.id.alert_titlebar_textview)
        alertTitleText.text = model.subject
        alertTitleText.setTextColor(model.tint)
        val alertDateText = requireView().findViewById<TextView>(R.id.alert_date_textview)
        alertDateText.text = model.date
        if (model is AlertCoverageDeclinedViewModel) {
            if (model.hasCancel) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_decline).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_decline).i()
            }
            val declineTextView = requireView().findViewById<TextView>(R.id.decline_textview)
            declineTextView.text = model.cancelText
            declineTextView.setVisibility(model.hasCancel.toVisibility())
            if (model.hasDelayedView) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_view).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_view).i()
            }
            val viewTextview = requireView().findViewById<TextView>(R.id.view_textview)
            viewTextview!!.text = model.viewText
            viewTextview.setVisibility(model.hasDelayedView.toVisibility())
            if (model.hasForward) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_forward).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_forward).i()
            }
            val forwardTextview = requireView().findViewById<TextView>(R.id.forward_textview)
            forwardTextview.text = model.forwardText
            forwardTextview.setVisibility(model.hasForward.toVisibility())
        } else if (model is AlertAcceptDeclineViewModel) {
            if (model.hasAccept) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_accept).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_accept).i()
            }
            val acceptTextview = requireView().findViewById<TextView>(R.id.accept_textview)
            acceptTextview.text = model.acceptText
            acceptTextview.setVisibility(model.hasAccept.toVisibility())
            if (model.hasDecline) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_decline).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_decline).i()
            }
            val declineTextview = requireView().findViewById<TextView>(R.id.decline_textview)
            declineTextview.text = model.declineText
            declineTextview.setVisibility(model.hasDecline.toVisibility())
            acceptAndCallShown = model.hasAcceptAndCall
            if (acceptAndCallShown) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).i()
            }
            val acceptAndCallTextview = requireView().findViewById<TextView>(R.id.accept_and_call_textview)
            acceptAndCallTextview.text = model.acceptAndCallText
            acceptAndCallTextview.setVisibility(acceptAndCallShown.toVisibility())
            if (model.hasDelayedView) {
                requireView().findViewById<FloatingActionButton>(R.id.fab_view).p()
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.fab_view).i()
            }
            val viewTextView = requireView().findViewById<TextView>(R.id.view_textview)
            viewTextView.text = model.viewText
            viewTextView.setVisibility(model.hasDelayedView.toVisibility())
        } else if (model is AlertMultipleResponsesViewModel) {
            responsesAdapter.responses = model.mcr
            responsesAdapter.responseLabels = arrayListOf<String>().apply { addAll(responsesAdapter.responses.values) }
            responsesAdapter.responseIds = arrayListOf<String>().apply { addAll(responsesAdapter.responses.keys) }
            responsesAdapter.responsesEnabled = responsesEnabled
            responsesAdapter.notifyDataSetChanged()
        }
    }

    override fun setSubtitle(conversationId: String) {
        val context = requireContext()
        val builder = TaskStackBuilder.create(context)
        builder.addNextIntent(Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        builder.addNextIntent(ChatActivity.createIntent(context, ChatActivityArguments(conversationId, null, true, true)))
        builder.startActivities()
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Build the alert component and inject the dependencies
        val alertConversationId = requireArguments().getString("conversation_id")!!
        val declinedCoverage = requireArguments().getBoolean("declined_coverage", false)
        args = AlertDialogArguments(alertConversationId,declinedCoverage)
        val injectorBinder = CoreApplication.instance
        val confSocketBinder = injectorBinder.getAppComponent().createAlertComponent(AlertInjectionModule(this, args), AppModule(requireActivity()))
        presenter = confSocketBinder.alertDialogPresenter2Provider.get()
        responsesAdapter = confSocketBinder.alertResponsesAdapterProvider.get()
        val logger = confSocketBinder.appComponent.loggerProvider.get()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind clicks
        requireView().findViewById<FloatingActionButton>(R.id.fab_accept).setOnClickListener { presenter.onAcceptClicked() }
        requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).setOnClickListener { presenter.onAcceptAndCallClicked() }
        requireView().findViewById<FloatingActionButton>(R.id.fab_decline).setOnClickListener { presenter.onDeclineClicked() }
        requireView().findViewById<FloatingActionButton>(R.id.fab_view).setOnClickListener { presenter.onViewClicked() }
        requireView().findViewById<FloatingActionButton>(R.id.fab_forward).setOnClickListener { presenter.onForwardClicked()}

        // Set responses adapter
        requireView().findViewById<RecyclerView>(R.id.responses_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.responses_list).adapter = responsesAdapter
    }

    override fun setAcceptVisible(visible: Boolean) {
        val enableAlpha = if (visible) 1.0f else 0.12f
        val textColorAlpha = if (visible) 1.0f else 0.26f
        requireView().findViewById<FloatingActionButton>(R.id.fab_accept).isEnabled = visible
        requireView().findViewById<FloatingActionButton>(R.id.fab_accept).alpha = enableAlpha
        requireView().findViewById<TextView>(R.id.accept_textview).alpha = textColorAlpha

        requireView().findViewById<FloatingActionButton>(R.id.fab_decline).isEnabled = visible
        requireView().findViewById<FloatingActionButton>(R.id.fab_decline).alpha = enableAlpha
        requireView().findViewById<TextView>(R.id.decline_textview)!!.alpha = textColorAlpha

        if (acceptAndCallShown) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).isEnabled = visible
            requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).alpha = enableAlpha
            requireView().findViewById<TextView>(R.id.accept_and_call_textview).alpha = textColorAlpha
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab_forward).isEnabled = visible
        requireView().findViewById<FloatingActionButton>(R.id.fab_forward).alpha = enableAlpha
        requireView().findViewById<TextView>(R.id.forward_textview).alpha = textColorAlpha
    }

    /**
     * Called by the presenter to show or hide the accept and call button
     */
    override fun setDeclineVisible(visible: Boolean) {
        val acc_and_call_visible = visible && acceptAndCallShown
        if (acc_and_call_visible)
        {
            requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).p()
        }
        else
        {
            requireView().findViewById<FloatingActionButton>(R.id.fab_accept_and_call).i()
        }
        requireView().findViewById<TextView>(R.id.accept_and_call_textview).setVisibility(acc_and_call_visible.toVisibility())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Light_Dialog_Alert)
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
                var isBackPressedConsumed = false
                // Let the presenter handle the back button
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    presenter.onBackPressed()
                    isBackPressedConsumed = true
                }
                return isBackPressedConsumed
            }
        })
        return dialog
    }

    override fun dismiss() {
        // Sometimes dismiss gets called even before onCreateView
        // In such case this getView() returns null
        val view = getView()
        if (view != null) {
            view.post(object : Runnable {
                override fun run() {
                    // Sometimes this fragment is already destroyed (onDestroyView called before this runnable runs on UI thread)
                    if (isAdded()) {
                        dismissAllowingStateLoss()
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.alert_dialog, container)
        return if (activity == null || arguments == null) null else view
    }
}

/*
 * Shows an add-transfer button during a call and, when it is tapped, opens a bottom menu of
 * transfer options. onCreateView builds a presenter from the app's dependency graph, extended with
 * this fragment. The presenter then drives the view through the AddTransferView callbacks: the
 * button's tint, its enabled state and the menu's contents. The presenter is subscribed in
 * onStart, disposed in onStop and released in onDestroy, so onCreateView must have assigned it
 * first.
 */
package com.syvario.uc.ui.voice.addtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.util2.ViewUtils
import app.call.HelperBinding
import app.chat.info.FragmentModule
import app.call.inprogress.CallInProgressResources
import app.call.transfer.AddTransferContract
import app.call.transfer.AddTransferPresenter
import app.call.transfer.AddTransferView
import app.call.transfer.TransferViewHolder
import app.callstatus.BaseFragment
import app.ui.bottommenu.BottomMenuDialog
import app.ui.bottommenu.BottomMenuViewModel
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.TextView

class AddTransferFragment : BaseFragment(), AddTransferView {

    lateinit var presenter: AddTransferContract
    lateinit var resources: CallInProgressResources
    /**
     * Created on the first showAddTransferMenu call and reused afterwards; until then
     * updateModelForAdapter has no effect.
     */
    private var addTransfer: BottomMenuDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter is already assigned here because onCreateView runs before
        // onActivityCreated.
        view!!.findViewById<LinearLayout>(R.id.add_transfer_container).setOnClickListener {
            presenter.showMenu()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.add_transfer_fragment, container, false)

        val graph = CoreApplication.instance.appComponent
        // The cast throws ClassCastException if plus returns anything other than a HelperBinding.
        val binding: HelperBinding = graph.plus(FragmentModule(this), TransferViewHolder(requireContext(), this)) as HelperBinding

        val presentation = binding.getViewHandler()
        val time = binding.provideTime()
        val callLog = binding.dialogNotifier()
        val connectivity = binding.analytics()
        val dialognotifier = binding.provideNotifier()
        val analytics = binding.getCurrentTabReporter()

        presenter = AddTransferPresenter(presentation, time, callLog, connectivity, dialognotifier, analytics, binding.createHandler())

        // Supplies the blue and gray colors used by getActiveInactiveColor.
        resources = binding.createHandler()

        return view
    }

    override fun onStart() {
        super.onStart()

        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()

        presenter.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids UninitializedPropertyAccessException when the fragment is destroyed
        // before onCreateView assigned the presenter.
        if (this::presenter.isInitialized) presenter.release()
    }

    override fun setAddTransferButtonActive(active: Boolean) {
        // Nothing is tinted while the fragment is detached from an activity; view!! still throws
        // if the view is already gone.
        activity?.let {
            val color = getActiveInactiveColor(active)
            view!!.findViewById<ImageView>(R.id.add_transfer_image).drawable.setTint(color)
            view!!.findViewById<TextView>(R.id.add_transfer_caption).setTextColor(color)
        }
    }

    override fun setAddTransferButtonEnabled(enabled: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.add_transfer_container).isEnabled = enabled
        // The alpha comes from ViewUtils.dimAlpha(enabled), so a disabled button is both
        // unclickable and drawn dimmed.
        view!!.findViewById<LinearLayout>(R.id.add_transfer_container).alpha = ViewUtils.dimAlpha(enabled)
    }

    override fun showAddTransferMenu(items: List<BottomMenuViewModel>) {
        if (addTransfer == null) {
            addTransfer = BottomMenuDialog()
        }

        activity?.let {
            val fm = it.supportFragmentManager

            val prev = fm.findFragmentByTag(TAG)

            // Remove a dialog that is still attached before showing it again
            if (prev != null) run {
                val ft = fm.beginTransaction()
                ft.remove(prev).commit()
            }

            // Items and presenter are handed to the dialog before show, so the menu opens already
            // filled.
            addTransfer?.updateItems(presenter, items)
            addTransfer?.show(it.supportFragmentManager, TAG)
        }
    }

    override fun updateModelForAdapter(items: List<BottomMenuViewModel>) {
        // Replaces the list in the dialog's adapter in place; it does nothing if the dialog or its
        // adapter is null.
        addTransfer?.let {
            it.adapter?.clear()
            it.adapter?.addAll(items)
            it.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * For example, active = true gives resources.blueColor and false gives resources.grayColor.
     */
    private fun getActiveInactiveColor(active: Boolean) = if (active) resources.blueColor else resources.grayColor

    companion object {
        private const val TAG = "add_transfer_dialog"
    }
}

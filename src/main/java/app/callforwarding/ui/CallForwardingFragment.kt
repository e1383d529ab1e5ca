/*
 * Shows the call forwarding choices and sends the chosen setting, with this fragment acting as the
 * presenter's view. Once the activity exists, the forwarding graph injects the presenter and
 * adapter, and the list is attached. Each resume subscribes to the presenter's selection model on
 * the main thread, refilling the adapter and refreshing the checkmark's enabled state. Each pause
 * disposes that subscription. Tapping the checkmark shows progress and starts the presenter's
 * save. onPacketSent then hides progress and pops back.
 */
package app.callforwarding.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callstatus.BaseFragment
import app.chat.info.AppModule
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import com.syvario.uc.R
import com.syvario.uc.callForwarding.ui.CallForwardingAddNumberActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Call forwarding screen opened over the presence screen: lists the forward-to and forward-when
 * options the presenter builds, and the checkmark sends the chosen setting.
 */
class CallForwardingFragment : BaseFragment(), CallForwardingView {

    /**
     * Both are assigned by inject inside initializeOrFinish, so they stay unset if that block
     * never runs.
     */
    lateinit var presenter: CallForwardingPresenterContract
    lateinit var adapter: CallForwardingAdapter

    /**
     * This is a var because a disposed CompositeDisposable disposes anything added later, so
     * onResume needs a fresh one.
     */
    private var disposables = CompositeDisposable()
    /**
     * This is false until the first selection model arrives, so save starts disabled.
     */
    private var checkmarkEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.call_forwarding_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeOrFinish { xmppComponent ->
            xmppComponent.createCallForwarding(AppModule(requireActivity()), FragmentHolder(this)).inject(this)
            val list = requireView().findViewById<RecyclerView>(R.id.call_forwarding_list)
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Without injection there is no presenter to observe, and touching it would throw.
        if (!::presenter.isInitialized) return
        disposables = CompositeDisposable()
        disposables.add(presenter.observeSelections()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                adapter.items = model.models
                adapter.notifyDataSetChanged()
                checkmarkEnabled = model.checkmarkEnabled
                // This makes onPrepareOptionsMenu run again to apply the new checkmarkEnabled.
                activity?.invalidateOptionsMenu()
            })
    }

    override fun onPause() {
        super.onPause()
        // This also disposes a save started from the checkmark that is still running.
        disposables.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.call_forwarding_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_call_forwarding_save).isEnabled = checkmarkEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is handled here.
        if (item.itemId != R.id.menu_call_forwarding_save) return super.onOptionsItemSelected(item)
        showProgress()
        // Tying the save to disposables cancels it if the screen pauses before it finishes.
        disposables.add(presenter.observeNumberChanges())
        return true
    }

    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.call_forwarding_progress).visibility = View.VISIBLE
    }

    override fun showCancelled() {
        requireView().findViewById<ProgressBar>(R.id.call_forwarding_progress).visibility = View.GONE
    }

    override fun dismiss() {
        parentFragmentManager.popBackStack()
    }

    override fun showAltNumberInput() {
        startActivity(Intent(requireContext(), CallForwardingAddNumberActivity::class.java))
    }

    override fun showEntityInput() {
        val dialog = DirectoryDialogFragment.newInstance(DirectoryDialogArguments(purpose = DirectoryAction.CALL_FORWARDING))
        dialog.show(parentFragmentManager, dialog.tag)
    }

    // The setting is saved on the server, so the screen closes back to presence.
    override fun onPacketSent() {
        showCancelled()
        dismiss()
    }
}

/*
 * Shows the presenter's settings model in a RecyclerView and turns row actions into navigation and
 * dialogs. onAttach fills the dependencies from a session, and onViewCreated wires the list.
 * onResume subscribes to the model and diffs each emission into the adapter, and onPause disposes
 * that subscription. Row listeners call the SettingsFragmentCallbacks methods through
 * SettingsActionHandler, and most of them start activities via startActivityFor.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.fingerprint.di.FingerprintDialogFragment
import app.log.Logger2
import app.ui.Analytics
import app.util.FragmentHelper
import com.syvario.uc.R
import com.syvario.uc.settings.pin.PinFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

class SettingsFragment : BaseFragment(), SettingsFragmentCallbacks {

    /**
     * Starts out disposed, so the dispose calls in onPause and onResume are no-ops before the
     * first subscription.
     */
    private var disposable: Disposable = Disposable.disposed()

    private var viewCache: HashMap<Int, View?>? = null

    private var dialogManager: FragmentHelper? = null

    private var presenter: SettingsViewContract? = null

    private var adapter: SettingsAdapter? = null

    private var analytics: Analytics? = null

    private var log: Logger2? = null

    /**
     * Memoizes findViewById on the fragment's root view. Before onCreateView returns, the root is
     * null and the method returns null without caching anything.
     */
    fun getCachedView(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![layoutId]
        if (view == null) {
            this.view?.run {
                view = findViewById(layoutId)
                viewCache!![layoutId] = view
            }
        }

        return view
    }

    fun clearCachedViews() {
        viewCache?.clear()
    }

    override fun onBack() {
        analytics?.logEvent("ViewLocationMenu")
        startActivityFor(ChangeUnitIntentFactory)
    }

    /**
     * Builds a non-cancelable PinFragment with ARG_IS_PIN_RESET set to false and passes it to
     * dialogManager under the pin dialog tag.
     */
    override fun showEmpty() {
        PinFragment().also {
            it.arguments = Bundle().apply {
                putBoolean("ARG_IS_PIN_RESET", false)
            }
            it.isCancelable = false

            dialogManager?.removeFragment("pin_fragment_dialog_tag", it)
        }
    }

    /**
     * SwitchCheckedListener calls this when enabling fingerprint leaves biometric authentication
     * reporting disabled.
     */
    override fun onRetry() {
        FingerprintDialogFragment().also {
            it.isCancelable = false

            dialogManager?.removeFragment("fingerprint_fragment_dialog_tag", it)
        }
    }

    override fun hideContent() {
        analytics?.logEvent("ViewPhoneDialerMenu")
        startActivityFor(ChangePhoneDialerIntentFactory)
    }

    override fun showContent() {
        presenter?.showError()
    }

    override fun onDismiss() {
        startActivityFor(RightTabIntentFactory)
    }

    override fun onSettingsChanged() {
        startActivityFor(LeftTabIntentFactory)
    }

    /**
     * Creates an [Intent] from the given [factory] and starts a new Activity with the resulting Intent.
     *
     * @param factory [Function] that produces a new [Intent].
     */
    private fun startActivityFor(factory: (       context: Context) -> Intent) {
        // When the fragment is detached, context is null and nothing is started.
        context?.run {
            startActivity(factory.invoke(this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Every dependency is read from the session inside this block. If the block does not run,
        // the fields stay null and each later use becomes a no-op through ?.
        initializeOrFinish {
            val session = it.createStreamSession(FragmentModule(this), SettingsFragmentHolder(this)) as SessionComponentHolder
            log = session.log.get()
            presenter = session.presenter.get()
            adapter = session.adapter.get()
            dialogManager = session.fragmentHelperProvider.get()
            analytics = session.analytics.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps a recreated view hierarchy from being served views from the old
        // one.
        clearCachedViews()
    }

    override fun onPause() {
        super.onPause()
        // Stops model updates while the fragment is paused. onResume subscribes again.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        if (activity?.isFinishing == true) {
            return
        }

        // Disposing first keeps at most one model subscription alive across repeated resumes.
        disposable.dispose()

        // The model is built on an IO thread and delivered on the main thread. An error ends the
        // subscription and is only logged, so the list keeps its items until the next onResume.
        presenter?.let { actual ->
            disposable = actual.getSettingsModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { actual ->
                        adapter?.let { adapter ->
                            val oldItems = adapter.items
                            val newItems = actual.items
                            // Items are replaced before dispatching, so the adapter already
                            // reports the new list when DiffUtil's notify calls arrive. For
                            // example, three old rows and four new ones with one extra id produce
                            // an insert notification.
                            adapter.items = newItems
                            DiffUtil
                                .calculateDiff(SettingsDiffCallback(oldItems, newItems))
                                .dispatchUpdatesTo(adapter)
                        }
                    }, Consumer { error ->
                        log?.error("SettingsFragment", "Error while getting model", error)
                    })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity?.isFinishing == true) {
            return
        }

        (getCachedView(R.id.settings_list) as RecyclerView)
            .also {
                // The adapter comes from the session set up in onAttach, which runs before
                // onViewCreated.
                it.adapter = adapter
            }

        (getCachedView(R.id.settings_list) as RecyclerView)
            .also {
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
    }

    override fun setLoading(loading: Boolean) {
        // The prioritized-sort switch calls this with its checked state, and the fragment forwards
        // it to the presenter.
        presenter?.setLoading(loading)
    }
}

/*
 * Shows one patient details tab as a pull-to-refresh list. onCreate takes the adapter, logger,
 * presenter and scroll helper from the dependency component, and onViewCreated attaches them to
 * the RecyclerView. onResume subscribes to the presenter's stream and feeds swipe refreshes into
 * it. Each view model it emits sets the spinner and the list items. A single subscription field is
 * disposed on pause and before each resubscribe.
 */
package app.patient.workspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.chat.info.HeaderListAdapter
import app.connection.XmppComponent
import app.directory.roster.model.PatientSearchItem
import app.inbox.RibbonStateStore
import app.log.Logger2
import app.roster.search.RosterScrollListener
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.syvario.uc.R
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PatientDetailsFragment : BaseFragment() {
  /**
   * Stays null until the block in onCreate runs; while it is null, onResume starts no load.
   */
  private var presenter: PatientDetailsLoader? = null

  private var listAdapter: HeaderListAdapter? = null
  private var logger : Logger2? = null
  private var scrollHelper : RibbonStateStore? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initializeOrFinish { component: XmppComponent ->
      val arguments = arguments?.getParcelable<PatientDetailsArguments>("details") ?: PatientDetailsArguments(PatientSearchItem())
      val context = component.createDeviceCallback(FragmentModule(this), PatientDetailsArgsHolder(arguments))
      listAdapter = context.listAdapter()
      logger = context.logger()
      presenter = context.presenter()
      scrollHelper = context.scrollHelper()
    }

    (activity as AppCompatActivity).setSupportActionBar(requireActivity().findViewById<Toolbar>(R.id.search_view_toolbar))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_generic_refresh_list, container, false)
  }

  override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.recycler_view_list).layoutManager = LinearLayoutManager(activity)
    requireView().findViewById<RecyclerView>(R.id.recycler_view_list).adapter = listAdapter
    requireView().findViewById<RecyclerView>(R.id.recycler_view_list)
      .addOnScrollListener(RosterScrollListener(null, scrollHelper))
    }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // Stops loading while the fragment is paused; onResume starts a fresh subscription.
    disposable.dispose()
  }

  override fun onResume() {
    super.onResume()
    // Disposes any leftover subscription before the field is replaced, so two loads never run at
    // once.
    disposable.dispose()

    presenter?.let { section ->
      // The swipe refresh binding emits RxJava 2 events, bridged to RxJava 3 here
      val refreshIntent = RxJavaBridge.toV3Observable(requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).refreshes())
        .map { true }
        .subscribeOn(AndroidSchedulers.mainThread())
      // The tab type is read from the "type" argument and defaults to INFO; a name that is not a
      // PatientTabType makes valueOf throw.
      disposable = section.load(refreshIntent, PatientTabType.valueOf((arguments?.getString("type") ?: "INFO")))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = it.loading
          listAdapter?.setItems(it.items)
        }, {
          // An error ends the subscription, and loading restarts only at the next onResume.
          logger?.error("PatientDetailsFragment", "Error while loading model", it)
        })
    }
  }


  /**
   * Starts out already disposed, so the first dispose in onResume or onPause does nothing.
   */
  private var disposable : Disposable = Disposable.disposed()

  companion object {
    // Stores the keys that onCreate and onResume read back.
    fun newInstance(type: PatientTabType, details: PatientDetailsArguments): PatientDetailsFragment {
      val fragment = PatientDetailsFragment()
      val args = Bundle().apply { putString("type", type.toString()); putParcelable("details", details) }
      fragment.arguments = args
      return fragment
    }
  }
}

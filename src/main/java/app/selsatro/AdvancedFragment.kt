/*
 * Screen that lists the advanced settings and acts as the presenter's view. onCreate injects the
 * dependencies, onViewCreated attaches the adapter, and onResume subscribes to the presenter's
 * model, replacing the adapter's items and dispatching a diff on each emission. onPause disposes
 * that subscription, so updates flow only while the screen is resumed. The presenter calls back
 * through setPhoneNumber, openPhoneDialer and showEmptyDomainWarning.
 */
package app.selsatro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ChatNavigator
import app.chat.info.FragmentModule
import app.log.Logger2
import app.signaling.session.AdvancedDomainFragment
import app.util.FragmentHelper
import com.syvario.uc.R
import com.syvario.uc.authentication.advanced.PhoneDialerFromLoginActivity
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.ClearableEditText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class AdvancedFragment : Fragment(), AdvancedView {
  @Inject @JvmField var logger: Logger2? = null
  @Inject @JvmField var presenter: AdvancedPresenter? = null
  @Inject @JvmField var adapter: AdvancedAdapter? = null
  @Inject @JvmField var dialogManager: FragmentHelper? = null
  @Inject @JvmField var activityHolder: ChatNavigator? = null

  /**
   * Starts as an already-empty disposable, so onPause and onResume can dispose it before any
   * subscription exists.
   */
  private var disposable: Disposable = Disposable.empty()


  override fun setPhoneNumber(number: String) {
    // requireView throws IllegalStateException when the fragment has no view, so this must be
    // called between onCreateView and onDestroyView.
    requireView().findViewById<ClearableEditText>(R.id.advanced_label_item_field).setText(number)
  }

  override fun openPhoneDialer() {
    // Does nothing when the holder has no activity.
    activityHolder?.activity?.let { activity ->
      activity.startActivity(Intent(activity, PhoneDialerFromLoginActivity::class.java))
    }
  }

  override fun showEmptyDomainWarning() {
    val fragment = AdvancedDomainFragment()
    fragment.isCancelable = false
    // Builds the domain dialog, which cannot be dismissed by the user, and hands it to the helper
    // under the tag "advanced_dialog".
    dialogManager?.removeFragment("advanced_dialog", fragment)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection happens here, before onViewCreated and onResume read the injected fields; the
    // component receives both the fragment module and a reference to this fragment.
    CoreApplication.instance.appComponent
            .advancedItemMarker(FragmentModule(this), AdvancedFragmentRef(this))
            .inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.advanced_fragment_layout, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPause() {
    // Ends the model subscription so no diff is dispatched while the screen is not in front.
    disposable.dispose()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    // A finishing activity skips both the subscription and the domain check.
    activity?.let { if (it.isFinishing) return }

    // Disposes any earlier subscription so a second resume never leaves two streams updating the
    // same adapter.
    disposable.dispose()
    if (presenter != null) {
      // model() itself runs on the main thread when called here; subscribeOn only moves the
      // subscription work to the io scheduler.
      disposable = presenter!!.model()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      Consumer { model ->
                        adapter?.let { adapter ->
                          val oldItems = adapter.items
                          val newItems = model.items
                          // The new list is set before dispatching, because the adapter reads
                          // items while it handles the dispatched updates.
                          adapter.items = newItems
                          DiffUtil.calculateDiff(AdvancedDiffCallback(oldItems, newItems)).dispatchUpdatesTo(adapter)
                        }
                      },
                      Consumer { logger?.error(TAG, "Error while fetching advanced items model") }
              )
    }

    // Runs on every resume, so an empty domain shows the warning each time the screen returns.
    presenter?.validateDomain()
  }

  override fun onStart() {
    super.onStart()
    // Waits 100 ms after start, then hides the soft keyboard and clears focus; any exception, such
    // as requireActivity failing on a detached fragment, is swallowed.
    view?.postDelayed({
      try {
        val activity = requireActivity()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        activity.currentFocus?.clearFocus()
      } catch (e: Exception) {
      }
    }, 100)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity?.let { if (it.isFinishing) return }

    // The adapter is injected in onCreate, which runs before this, so it is already set here.
    requireView().findViewById<RecyclerView>(R.id.advanced_itemlist).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.advanced_itemlist).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
  }

  companion object {
    private const val TAG = "AdvancedFragment"
  }
}

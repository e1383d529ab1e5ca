/*
 * Shows two vertical lists, facilities and units, fed by the ChangeUnitPresenter model stream.
 * onAttach injects the adapters, presenter and logger through the XMPP component, and
 * onViewCreated attaches the adapters to the lists. onResume subscribes to the model on the io
 * scheduler and pushes each emission into both adapters on the main thread. onPause disposes that
 * subscription, so one disposable holds at most one live stream.
 */
package b.a.a.k.unitselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callstatus.BaseFragment
import app.connection.XmppComponent
import app.log.Logger2
import com.syvario.uc.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_change_unit.*
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Lets the user pick a facility and unit.  */
class ChangeUnitFragment : BaseFragment() {
    @Inject
    lateinit var unitsAdapter: UnitsAdapter

    @JvmField
    @Inject
    var presenter: ChangeUnitPresenter? = null

    @Inject
    lateinit var facilitiesAdapter: UnitsAdapter

    @JvmField
    @Inject
    var log: Logger2? = null

    /**
     * Starts as already disposed, so onPause and onResume can call dispose before any subscription
     * exists.
     */
    private var disposable: Disposable = Disposable.disposed()

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so the injected fields are set before onViewCreated and onResume use
        // them.
        initializeOrFinish { component: XmppComponent ->
            component.changeUnitComponent(ChangeUnitModule()).inject(this)
        }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_unit, container, false)
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Override
    override fun onPause() {
        super.onPause()
        disposable.dispose()
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Disposes any earlier subscription first, so repeated resumes never leave two streams
        // updating the adapters.
        disposable.dispose()
        if (presenter != null) {
            disposable = presenter!!.model()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ models: ChangeUnitModel ->
                    facilitiesAdapter.items = models.facilities
                    unitsAdapter.items = models.units
                }, { e: Throwable ->
                    val log = log
                    // An error ends the stream and is logged only when a logger was injected; the
                    // lists keep their last items until the next resume subscribes again.
                    if (log != null) {
                        log.error("ChangeUnitFragment", "Error while getting model", e)
                    }
                })
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists are wired only when a presenter was injected, matching the guard in onResume.
        if (presenter != null) {
            facilities_list.adapter = facilitiesAdapter
            facilities_list.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            units_list.adapter = unitsAdapter
            units_list.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }
}

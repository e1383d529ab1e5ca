/*
 * Lets the user pick a dialer through three options bound to a DialerPresenter. onAttach pulls the
 * presenter and logger from the application component. onResume subscribes to the presenter's
 * model on the io scheduler and applies it on the main thread. Each emission sets every option's
 * enabled and checked state and installs listeners that report newly checked options back through
 * selectOption. onPause disposes the subscription, so the views update only while the fragment is
 * resumed.
 */
package app.ui.phonedialer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.call.AppComponent2.AudioFactories
import app.log.Logger2
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_change_phone_dialer.*

/**
 *  Shows options allowing a user to select which dialer they want. The options are
 *   1. Native Phone Dialer
 *   2. Jabber Dialer
 *   3. None
 */
class PhoneDialerFragment : Fragment() {

    // Null until onAttach runs; both fields are used through safe calls.
    private var log: Logger2? = null
    @JvmField var presenter: DialerPresenter? = null
    // Starts empty so that onPause disposing before any onResume does nothing harmful.
    private var disposable: Disposable = Disposable.empty()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the component returns something other than
        // AudioFactories.
        val factories =
            (CoreApplication.instance.appComponent.dialerListener(DialerUtils())
                    as AudioFactories)

        presenter = factories.getDialerPresenterProvider().get()
        log = factories.getAppComponent().getLoggerProvider().get()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_phone_dialer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the fresh subscription in onResume; each resume creates a new subscription.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // No subscription is made while the activity is finishing. The disposable then keeps its
        // previous, already disposed value.
        if (activity?.isFinishing == true) {
            return
        }

        disposable = Disposable.empty()
        presenter?.let { dialerPresenter ->
            disposable = dialerPresenter.model()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // All three options share one enabled flag. With enabled false the user
                        // cannot change the choice.
                        dialer_native.isEnabled = it.enabled
                        dialer_jabber.isEnabled = it.enabled
                        dialer_none.isEnabled = it.enabled

                        dialer_native.isChecked = it.nativeSelected
                        dialer_jabber.isChecked = it.jabberSelected
                        dialer_none.isChecked = it.noneSelected

                        // CheckedActionWrapper drops unchecked events, so only the option being
                        // selected calls the presenter, not the siblings it unchecks.
                        dialer_native.setOnCheckedChangeListener(
                            OptionCheckedListener(CheckedActionWrapper {
                                // Reads the presenter field at click time rather than the captured
                                // dialerPresenter.
                                presenter?.selectOption(DialerOption.NATIVE)
                            })
                        )
                        dialer_jabber.setOnCheckedChangeListener(
                            OptionCheckedListener(CheckedActionWrapper {
                                presenter?.selectOption(DialerOption.JABBER)
                            })
                        )

                        dialer_none.setOnCheckedChangeListener(
                            OptionCheckedListener(CheckedActionWrapper {
                                presenter?.selectOption(DialerOption.NONE)
                            })
                        )
                    },
                    { exception ->
                        log?.error("ChangePhoneDialerFragment", "Error while fetching model", exception)
                    }
                )
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

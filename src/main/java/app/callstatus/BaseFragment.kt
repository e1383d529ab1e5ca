/*
 * Base for fragments hosted in a BaseActivity: it gives typed access to that activity and its
 * keyboard helper, and logs each lifecycle callback at verbose level. initializeOrFinish guards
 * setup that needs an XmppComponent; when the application has none, it sends the user to the
 * authentication screen in a fresh task and closes the current activity instead of running the
 * setup.
 */
package app.callstatus

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.connection.XmppComponent
import app.event.EventBusWrapper
import app.log.Logger2
import app.util.KeyboardHelper
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication

abstract class BaseFragment : Fragment() {
    private val log: Logger2

    /**
     * The shared logger, which falls back to Slf4jLogger when there is no application.
     */
    init {
        log = Logger2.instance
    }

    /**
     * Null, with an error logged, when the host is not a BaseActivity, which includes a detached
     * fragment whose activity is null.
     */
    val baseActivity: BaseActivity?
        get() {
            return if (getActivity() is BaseActivity) {
                getActivity() as BaseActivity
            } else {
                log.error("BaseFragment", "The activity is not an instance of a BaseActivity")
                null
            }
        }

    /**
     * Throws NullPointerException when baseActivity is null, so read it only while attached to a
     * BaseActivity.
     */
    val softKeyboardService: KeyboardHelper
        get() = baseActivity!!.refreshTask

    // Helper to make sure we have a valid XmppComponent
    fun initializeOrFinish(init: (XmppComponent) -> Unit) {
        apply {
            val application = CoreApplication.instance
            val xmppComponentOptional = application.getXmppComponent()
            // init runs right away with the b() result only when c() is true; otherwise the
            // caller's setup is skipped.
            if (xmppComponentOptional.c()) {
                init(xmppComponentOptional.b())
            } else {
                log.debug(TAG, "Finishing Activity as XmppConnectionComponent is null $this")
                // requireActivity throws IllegalStateException when the fragment is not attached.
                val activity = requireActivity()
                EventBusWrapper()
                val intent = Intent(activity, AuthenticationActivity::class.java)
                // CLEAR_TASK together with NEW_TASK clears the existing back stack, so the
                // authentication screen becomes the only task root.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(
                    intent
                )
                activity.finish()
            }
        }
    }

    /**
     * A detached fragment counts as finishing.
     */
    fun isActivityFinishing(): Boolean {
        return activity?.isFinishing ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logCall("onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        logCall("onDestroy()")
    }

    override fun onPause() {
        super.onPause()
        logCall("onPause()")
    }

    override fun onResume() {
        super.onResume()
        logCall("onResume()")
    }

    override fun onStart() {
        super.onStart()
        logCall("onStart()")
    }

    override fun onStop() {
        super.onStop()
        logCall("onStop()")
    }

    /**
     * Produces lines like ClassName(1a2b3c).onResume(), where the hex hash tells apart instances
     * of the same class.
     */
    private fun logCall(method: String) {
        log.verbose(TAG, String.format("%s(%s).%s", this.javaClass.name, Integer.toHexString(this.hashCode()), method))
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}

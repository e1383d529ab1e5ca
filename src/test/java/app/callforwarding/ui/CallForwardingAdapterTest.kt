/*
 * Checks the call forwarding adapter's rows and what a tap on them does. Both factories hand out
 * one handler, which records each ForwardingOption and then passes it to a real
 * CallForwardingActionHandler. That handler calls a stub view, which logs each call's name in
 * `shown`, and a CallForwardingActionManager. Each test sets items, then creates and binds
 * holders, clicks, and compares the recorded actions, the view calls and the values of the
 * manager's subjects.
 */
package app.callforwarding.ui

import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingType
import app.chat.info.ActionHandler
import com.syvario.uc.R
import io.reactivex.rxjava3.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The call forwarding list: its rows, and what a tap on an option does. */
@RunWith(RobolectricTestRunner::class)
class CallForwardingAdapterTest {

    /**
     * The rows are inflated with the app theme applied.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val actions = mutableListOf<ForwardingOption>()
    private val manager = CallForwardingActionManager()
    private val shown = mutableListOf<String>()
    /**
     * Each callback appends its name in call order, so a test can check both which calls were made
     * and their sequence.
     */
    private val view = object : CallForwardingView {
        override fun showProgress() { shown += "progress" }
        override fun showCancelled() { shown += "cancelled" }
        override fun dismiss() { shown += "dismiss" }
        override fun showAltNumberInput() { shown += "altNumber" }
        override fun showEntityInput() { shown += "entity" }
        override fun onPacketSent() { shown += "sent" }
    }
    private val handler = object : ActionHandler<ForwardingOption> {
        val real = CallForwardingActionHandler(view, manager)
        override fun handle(action: ForwardingOption) {
            actions += action
            real.handle(action)
        }
    }

    /**
     * Both lambdas return the same recording handler.
     */
    private fun adapter() = CallForwardingAdapter(ForwardingModel(), CallForwardingAutoFactory { handler },
        ForwardingRules(), ForwardingAutoFactory { handler }, ServiceHelper())

    @Test
    fun rowsGetTheirOwnKinds() {
        val adapter = adapter()
        adapter.items = listOf(
            ForwardToHeaderViewModel("Forward to"),
            ForwardToOptionViewModel("Cell phone", false, true, 0, ToggleTypeItem(CallForwardingType.CELL), GoToNextScreen(GoBackScreen)),
            ForwardingOffOption,
            ForwardWhenHeaderViewModel("Forward when"),
            ForwardWhenOptionViewModel("All calls", true, true, ToggleWhenItem(CallForwardingActiveWhen.ALL)))
        // In this list the view type follows the row kind: to-header 0, to-option 1, off option 4,
        // when-header 2, when-option 3.
        val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(listOf(0, 1, 4, 2, 3), types)
        val parent = FrameLayout(context)
        // Each holder is created for its row's type and then bound to that row's position.
        val holders = types.mapIndexed { i, t -> adapter.createViewHolder(parent, t).also { adapter.bindViewHolder(it, i) } }
        assertTrue(holders[1] is ForwardToOptionViewHolder)
        assertTrue(holders[2] is CallForwardingViewHolder2)
        // The bound "All calls" row shows its radio button checked.
        assertTrue(holders[4].itemView.findViewById<RadioButton>(R.id.forwarding_option_enabled).isChecked)
    }

    @Test
    fun tappingOtherSelectsTheNumberTypeAndAsksForTheNumber() {
        val adapter = adapter()
        val item = ForwardToOptionViewModel("Other", false, true, 5,
            ToggleTypeItem(CallForwardingType.ALT_NUMBER), GoToNextScreen(ForwardingNoSelection))
        adapter.items = listOf(item)
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // The subscription starts after binding. The subject may hand over a value at once (NONE
        // in the when test), so only the last value is checked.
        val types = TestObserver<CallForwardingType>()
        manager.forwardingTypeSubject.subscribe(types)

        // For a forward-to row the whole row takes the tap.
        holder.itemView.performClick()

        // The row sends its toggle action first and its go-to action second. Together they select
        // ALT_NUMBER and make the view ask for the number.
        assertEquals(listOf(item.toggleAction, item.goToAction), actions)
        assertEquals(listOf("altNumber"), shown)
        assertEquals(CallForwardingType.ALT_NUMBER, types.values().last())
    }

    @Test
    fun tappingAWhenOptionSelectsIt() {
        val adapter = adapter()
        adapter.items = listOf(ForwardWhenOptionViewModel("When offline", false, true, ToggleWhenItem(CallForwardingActiveWhen.OFFLINE)))
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val whens = TestObserver<CallForwardingActiveWhen>()
        manager.forwardingWhenSubject.subscribe(whens)

        // For a when row the radio button takes the tap.
        holder.itemView.findViewById<RadioButton>(R.id.forwarding_option_enabled).performClick()

        // NONE is the value the subject already held at subscription, and OFFLINE follows the tap.
        // Selecting a when option calls nothing on the view.
        assertEquals(listOf(CallForwardingActiveWhen.NONE, CallForwardingActiveWhen.OFFLINE), whens.values())
        assertTrue(shown.isEmpty())
    }
}

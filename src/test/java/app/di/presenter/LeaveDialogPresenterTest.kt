/*
 * Builds the leave/complete dialog's component from the signed-in session's graph and takes its
 * presenter. It drives the presenter with a view that records each call. With nothing selected,
 * start reports no selection and cancel only dismisses.
 */
package app.di.presenter

import androidx.fragment.app.Fragment
import app.chat.info.FragmentModule
import app.connection.SignedInSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The leave/complete dialog's graph gives it a presenter over the session's multi-select
 * selection: with nothing selected the dialog reports that, and cancelling only dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveDialogPresenterTest {

    /**
     * Records each view call as a short string in call order, so the test can assert both which
     * calls happen and their sequence.
     */
    private class RecordingView : LeaveDialogView {
        val calls = mutableListOf<String>()
        override fun showLeaveCount(count: Int) { calls.add("leave $count") }
        override fun showCompleteCount(count: Int) { calls.add("complete $count") }
        override fun showLeaveCompleteCount(leaveCount: Int, completeCount: Int) { calls.add("leave $leaveCount complete $completeCount") }
        override fun dismiss() { calls.add("dismiss") }
        override fun showNoSelection() { calls.add("none") }
    }

    @Test
    fun reportsAnEmptySelectionAndDismissesOnCancel() {
        val session = SignedInSession.graph()
        val view = RecordingView()
        // The cast fails the test if the session hands back any other component class.
        val graph = session.createContactResolver(FragmentModule(Fragment()), LeaveDialogViewRef(view)) as LeaveDialogComponentImpl
        val presenter = graph.routeCacheProvider.get()

        // start runs before onCancel; the expected list proves no count method is called and that
        // "none" precedes "dismiss".
        presenter.start()
        presenter.onCancel()

        assertEquals(listOf("none", "dismiss"), view.calls)
    }
}

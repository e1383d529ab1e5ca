/*
 * Builds a RationalePresenter from a list of permission group names, the real app resources and a
 * view that counts dismiss calls. RationaleStateToViewModel turns a state (page index and group
 * list) into what one page shows. RationaleStateReducer turns a state and a button action into the
 * next state. The tests build states directly rather than going through the dialog.
 */
package app.permission.rationale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The permission rationale pages: which page shows what, and how a button click moves on. */
@RunWith(RobolectricTestRunner::class)
class RationaleFlowTest {
    /**
     * JUnit creates a new test instance per method, so each test starts this count at zero.
     */
    private var dismissed = 0
    private val view = object : RationaleView {
        override fun dismiss() {
            dismissed++
        }
    }

    /**
     * The groups become the dialog arguments in the order given.
     */
    private fun presenter(vararg groups: String) = RationalePresenter(
        RationaleDialogArguments(groups.toList()),
        RationaleResources(RuntimeEnvironment.getApplication().resources),
        view)

    @Test
    fun eachGroupGetsItsPageAndOnlyTheLastOneDismisses() {
        val presenter = presenter("android.permission-group.CAMERA", "android.permission-group.MICROPHONE")
        val toModel = RationaleStateToViewModel(presenter)

        // Index 0 of two groups gives "Step 1 of 2" and a continue button.
        val first = toModel.apply(RationaleState(0, presenter.args.permissions))
        assertEquals(PermissionCategory.CAMERA, first.image)
        assertEquals("Allow the camera to take photos for your messages.", first.explanation)
        assertEquals("Step 1 of 2", first.context)
        assertSame(ContinueAction, first.buttonAction)

        val second = toModel.apply(RationaleState(1, presenter.args.permissions))
        assertEquals(PermissionCategory.MICROPHONE, second.image)
        assertEquals("Step 2 of 2", second.context)
        // The last index gets the dismiss action instead of continue.
        assertSame(DismissAction, second.buttonAction)
    }

    @Test
    fun singleGroupHasNoStepTextAndUnknownGroupsFallBackToLocation() {
        // SENSORS has no page of its own, so it gets LOCATION's image and text. With a single
        // group the step text is empty.
        val model = RationaleStateToViewModel(presenter("android.permission-group.SENSORS"))
            .apply(RationaleState(0, listOf("android.permission-group.SENSORS")))
        assertEquals(PermissionCategory.LOCATION, model.image)
        assertEquals("Allow location to find your facility and access point.", model.explanation)
        assertEquals("", model.context)
        assertSame(DismissAction, model.buttonAction)
    }

    @Test
    fun pastTheLastGroupIsABlankPageThatStillDismisses() {
        val presenter = presenter("android.permission-group.PHONE")
        // Index 1 with one group lies past the end: the explanation is empty, yet the button still
        // dismisses.
        val model = RationaleStateToViewModel(presenter).apply(RationaleState(1, presenter.args.permissions))
        assertEquals("", model.explanation)
        assertSame(DismissAction, model.buttonAction)
    }

    @Test
    fun continueMovesOnAndDismissAlsoClosesTheDialog() {
        // The states here move only by index: continue takes 0 to 1, dismiss takes 1 to 2, and the
        // group list is kept.
        val presenter = presenter("a", "b")
        val reducer = RationaleStateReducer(presenter)
        val start = RationaleState(0, listOf("a", "b"))

        assertEquals(RationaleState(1, listOf("a", "b")), reducer.apply(start, ContinueAction))
        // Continue must not close the dialog.
        assertEquals(0, dismissed)
        assertEquals(RationaleState(2, listOf("a", "b")), reducer.apply(RationaleState(1, listOf("a", "b")), DismissAction))
        // Dismiss both advances the index and calls the view's dismiss exactly once.
        assertEquals(1, dismissed)
    }
}

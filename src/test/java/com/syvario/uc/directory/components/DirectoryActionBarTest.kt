/*
 * Builds a DirectoryActionBar on the test application with one call action, and records each
 * action its listener reports, with the second flag, into picked. Each test compares picked with
 * what it expects. Both tests expand the menu before touching the bar's first child.
 */
package com.syvario.uc.directory.components

import android.view.View
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory2.action.DirectoryAction
import app.directory2.actions.ActionListener
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The conversation context's action bar: its buttons report the picked action to the listener. */
@RunWith(RobolectricTestRunner::class)
class DirectoryActionBarTest {

    /** The actions the bar reported, with whether it was enabled. */
    private val picked = mutableListOf<Pair<DirectoryActionType, Boolean>>()
    private val bar = DirectoryActionBar(RuntimeEnvironment.getApplication(), null).apply {
        setActionListener(object : ActionListener {
            override fun onDirectoryAction(action: DirectoryActionType, isOnline: Boolean) {
                picked += action to isOnline
            }
        })
        // With this single supported action, the tests reach its button as the bar's first child.
        setSupportedActions(listOf(DirectoryAction(R.id.call_action, DirectoryActionType.CallAction, R.drawable.ic_phone_icon_white)))
    }

    @Test
    fun tapReportsTheActionAndWhetherTheBarIsEnabled() {
        bar.expandMenu()
        // The bar is disabled after expanding, so the tap shows that the action is still reported,
        // with false as the second value.
        bar.setActionBarEnabled(false)

        bar.getChildAt(0).performClick()

        assertEquals(listOf(DirectoryActionType.CallAction to false), picked)
        // The tap leaves the floating menu open; only collapseMenu hides the button, setting it to
        // GONE.
        assertTrue(bar.isFloatingMenuVisible)
        bar.collapseMenu(false)
        assertEquals(View.GONE, bar.getChildAt(0).visibility)
    }

    @Test
    fun longPressOnCallOffersTheUrgentCall() {
        bar.expandMenu()

        // performLongClick returns true only when a long-click listener handled the press, so this
        // asserts that the call button has one.
        assertTrue(bar.getChildAt(0).performLongClick())
        val popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.popup_item_one).performClick()

        // The second value is true here because, unlike the first test, this one never disabled
        // the bar.
        assertEquals(listOf(DirectoryActionType.UrgentCallAction to true), picked)
        assertTrue(!popup.isShowing)
    }
}

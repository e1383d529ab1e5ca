package com.syvario.uc.ui.voice.addtransfer

import android.view.View
import app.connection.DirectoryServer
import app.connection.FakeGateway
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.tapFoundStaff
import app.connection.waitFor
import app.directory3.DirectoryDialogFragment
import app.ui.bottommenu.BottomMenuDialog
import app.voice.call3.CallState
import app.voice.call3.VoiceCall
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The call screen's add-call / transfer button (the AddTransferFragment its layout holds): during an active call a
 * tap offers adding a call and transferring the call, both enabled. The screen's transfer button opens the directory
 * on its staff list, where a search finds a colleague by name and a tap on her row sends the gateway the transfer to her and closes
 * the directory.
 */
@RunWith(RobolectricTestRunner::class)
class AddTransferMenuTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theButtonOffersAddCallAndTransferAndTransferGoesToTheColleagueFound() {
        SignedInSession.start(DirectoryServer("nadia", "nadia@example.org" to "Nadia Roy"))
        val app = CoreApplication.instance
        app.appComponent.voiceCurrentCallListProvider.get().addCall(VoiceCall("s1", "c1", callerDisplayName = "Ann"), CallState.ACTIVE)
        val activity = screens.open(CallInProgressActivity::class.java, CallInProgressActivity.newIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()

        activity.findViewById<View>(R.id.add_transfer_container).performClick()
        ShadowLooper.idleMainLooper()
        val menu = activity.supportFragmentManager.findFragmentByTag("add_transfer_dialog") as BottomMenuDialog
        assertEquals(listOf(app.getString(R.string.addtransfer_button_add_call) to true, app.getString(R.string.addtransfer_button_transfer_call) to true),
            menu.items.map { it.label to it.isEnabled })

        // The call screen's transfer button (the menu's Transfer first holds the call with the gateway).
        menu.dismiss()
        activity.findViewById<View>(R.id.call_transfer).performClick()
        waitFor("the directory opens") { activity.supportFragmentManager.fragments.any { it is DirectoryDialogFragment } }
        ShadowLooper.idleMainLooper()
        FakeGateway().use { gateway ->
            tapFoundStaff(activity, "nadia", "Nadia Roy")
            val transfer = gateway.awaitSignal("CallTransfer")
            assertTrue(transfer, transfer.contains("\"target\":\"nadia\""))
        }
        waitFor("the directory closes") { activity.supportFragmentManager.fragments.none { it is DirectoryDialogFragment } }
    }
}

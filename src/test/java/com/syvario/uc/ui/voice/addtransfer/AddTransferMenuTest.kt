package com.syvario.uc.ui.voice.addtransfer

import android.view.View
import app.connection.Screens
import app.connection.SignedInSession
import app.ui.bottommenu.BottomMenuDialog
import app.voice.call3.CallState
import app.voice.call3.VoiceCall
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The call screen's add-call / transfer button (the AddTransferFragment its layout holds): during an active call a
 * tap offers adding a call and transferring the call, both enabled.
 */
@RunWith(RobolectricTestRunner::class)
class AddTransferMenuTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theButtonOffersAddCallAndTransfer() {
        SignedInSession.start()
        val app = CoreApplication.instance
        app.appComponent.voiceCurrentCallListProvider.get().addCall(VoiceCall("s1", "c1", callerDisplayName = "Ann"), CallState.ACTIVE)
        val activity = screens.open(CallInProgressActivity::class.java, CallInProgressActivity.newIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()

        activity.findViewById<View>(R.id.add_transfer_container).performClick()
        ShadowLooper.idleMainLooper()
        val menu = activity.supportFragmentManager.findFragmentByTag("add_transfer_dialog") as BottomMenuDialog
        assertEquals(listOf(app.getString(R.string.addtransfer_button_add_call) to true, app.getString(R.string.addtransfer_button_transfer_call) to true),
            menu.items.map { it.label to it.isEnabled })
    }
}

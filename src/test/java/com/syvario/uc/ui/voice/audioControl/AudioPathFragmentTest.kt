package com.syvario.uc.ui.voice.audioControl

import android.view.View
import android.widget.TextView
import app.connection.SignedInApp
import app.connection.waitFor
import app.voice.call.AudioConnection.AudioDevice
import com.syvario.uc.R
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The broadcast call screen holds the audio path button; with two paths open (handset and speaker)
 * it reads "Speaker" and a tap switches the call's audio to the other path.
 */
@RunWith(RobolectricTestRunner::class)
class AudioPathFragmentTest {

    @get:Rule
    val session = SignedInApp()

    @Test
    fun withTwoPathsATapSwitchesToTheSpeaker() {
        val graph = session.app
        graph.settingsStoreProvider.get().putSetting("token", "token")
        graph.settingsStoreProvider.get().putSetting("myJid", "user@example.org")

        val activity = session.open(GenieBroadCastActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.genie_broadcast_audio_path) as AudioPathFragment
        assertNotNull(fragment.presenter)
        val view = fragment.requireView()
        assertEquals(activity.getString(R.string.audiopath_caption_speaker), view.findViewById<TextView>(R.id.audio_path_caption)!!.text.toString())
        val audioConnection = graph.audioConnectionProvider.get()
        assertEquals(AudioDevice.HANDSET, audioConnection.audioPath)

        view.findViewById<View>(R.id.audio_path)!!.performClick()
        // The switch runs on the computation scheduler.
        waitFor("the speaker path") { audioConnection.audioPath == AudioDevice.SPEAKER }
    }
}

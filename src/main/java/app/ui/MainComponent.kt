package app.ui

import com.syvario.uc.ui.MainActivity

/**
 * Child component of the connection graph for the main screen, handed out by
 * XmppComponent.createVoiceSession.
 */
interface MainComponent {
    fun inject(activity: MainActivity)
}

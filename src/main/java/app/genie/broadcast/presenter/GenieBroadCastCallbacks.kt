/*
 * Declares a single inject method that receives a GenieBroadCastActivity.
 */
package app.genie.broadcast.presenter

import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity

interface GenieBroadCastCallbacks {
    fun inject(activity: GenieBroadCastActivity)
}

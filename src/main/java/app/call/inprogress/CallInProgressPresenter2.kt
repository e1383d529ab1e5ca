package app.call.inprogress

import app.ui.bottommenu.BottomMenuListener

/**
 * What the call screen asks of its presenter: its lifecycle, the taps on its call controls and,
 * as the bottom menu's listener, the choices in its more-options menu.
 */
interface CallInProgressPresenter2 : BottomMenuListener {
    fun start()
    fun pause()
    fun resume()
    fun stop()
    fun endCall()
    fun toggleMute()
    fun toggleVideo()
    fun switchCamera()
    fun showMoreOptions()
    fun onCallAction(mode: CallInProgressFragment.CallActionMode)
    fun showCallContextInfo()
    fun swapCalls()
    fun transferCall()
    fun openKeypad()
    fun cancelFailedCall()
    fun cancelFailedCallForActiveCall()
    fun callBack()
    fun holdAndAccept()
    fun endAndAccept()
    fun reject()
    fun onCallFinished()
    fun onCallRestored()
}

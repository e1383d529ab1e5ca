package app.call.inprogress

/**
 * What the call screen asks of its presenter: its lifecycle and the taps on its call controls.
 */
interface CallInProgressPresenter2 {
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

/*
 * Rx filter that passes ticks only while the owner's peerConnection exists.
 */
package app.webrtc.session

class SessionReadyFilter(private val owner: PeerConnectionManager) : io.reactivex.rxjava3.functions.Predicate<Long> {
    override fun test(t: Long): Boolean {
        return owner.peerConnection != null
    }
}

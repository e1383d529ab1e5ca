/*
 * Runs as an Action that sets the session's flags and stores sdpOffer as its sessionId. It then
 * hands the local SDP to the listener, drains the answer semaphore and asks the peer connection
 * manager for an offer.
 */
package app.webrtc.session

class SdpOfferTask (
    private val session: MediaClient,
    private val preGenerated: Boolean,
    private val sdpOffer: String)
: io.reactivex.rxjava3.functions.Action
{
    override fun run() {
        session.localEndpointActive = true
        session.remoteOffer = preGenerated
        session.sessionId = sdpOffer
        session.answerSent = true
        if (session.logger.buildInfo.flagTwo) {
            session.logger.log.info("MediaClient", "Sending pre-generated SDP offer")
        }
        // Unless the offer is pre-generated, the cached default SDP goes through createRemoteSdp
        // first.
        val offer = if (!preGenerated)
            session.createRemoteSdp(session.sdpCache.defaultSdp)
        else
            session.sdpCache.defaultSdp

        session.listener?.processLocalSdp(offer)
        session.answerSemaphore.drainPermits()
        session.peerConnectionManager.createOffer(sdpOffer, session)
    }

}

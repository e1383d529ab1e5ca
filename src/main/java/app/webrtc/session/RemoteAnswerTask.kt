package app.webrtc.session

import java.util.concurrent.TimeUnit

class RemoteAnswerTask(private val mediaClient: MediaClient, private val remoteSdp: String) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        mediaClient.logger.v("MediaClient", "Processing remote answer")

        // Apply the remote SDP on the local WebRTC.
        mediaClient.applyRemoteSdp(remoteSdp)

        // Create the WebRTC local SDP.
        val localEndpoint = mediaClient.createLocalEndpoint(remoteSdp)

        // Wait up to five seconds for the local WebRTC set up.
        try {
            // A timeout is only logged, and the steps after it still run.
            if (!mediaClient.answerSemaphore.tryAcquire(5, TimeUnit.SECONDS)) {
                mediaClient.logger.e("MediaClient", "Timed out waiting for local WebRTC set up")
            }
        } catch (e: InterruptedException) {
            // Interruption is logged, the thread's interrupt status is restored, and the task stops.
            mediaClient.logger.e("MediaClient", "Exception waiting for local WebRTC set up", e)
            Thread.currentThread().interrupt()
            return
        }

        // Set the remote answer to PeerConnection.
        synchronized(mediaClient) {
            // An empty endpoint or a missing authenticator is reported through the listener, which
            // can reset the session.
            if (localEndpoint.isNullOrEmpty() || mediaClient.iceAuthenticator == null) {
                // The WebRTC does not have an acceptable local SDP, report the error.
                mediaClient.logger.w("MediaClient", "Failed to generate new SDP for webRTC")
                mediaClient.listener?.onLocalSdpError("Invalid SDP")
            } else {
                // Inform the ice handler of the new authenticator
                mediaClient.rtpProxy.iceHandler.authenticator = mediaClient.iceAuthenticator!!

                // The remote endpoint is created only for a remote offer, and before the proxy
                // starts with the remote address.
                if (mediaClient.remoteOffer) {
                    // Create the remote endpoint now.
                    mediaClient.createRemoteEndpoint()
                }

                // Start the RTP proxy
                mediaClient.rtpProxy.startProxy(
                    mediaClient.remoteIp,
                    mediaClient.remotePort,
                    mediaClient.getLocalHostAddress(),
                    mediaClient.remoteRtcpPort,
                    mediaClient.remoteMode
                )

                // Set the remote answer to PeerConnection.
                mediaClient.peerConnectionManager.setRemoteAnswer(localEndpoint)
            }
        }
    }
}

/*
 * Hands the local SDP to the owner's listener once ICE gathering is COMPLETE. It runs under
 * owner.lock and does nothing once localSdpFinished is set, so the SDP is reported at most once
 * however often run is called. A run before gathering completes, or a run that finds no local
 * description, leaves the flag unset so that a later run can still deliver.
 */
package app.webrtc.session

import app.util.orElseGet
import org.webrtc.PeerConnection
import io.reactivex.rxjava3.functions.Action

class LocalSdpFinisher(val owner: PeerConnectionManager) : Action {
    override fun run() {
        synchronized(owner.lock) {
            if (!owner.localSdpFinished.get()) {
                if (owner.peerConnection?.iceGatheringState() == PeerConnection.IceGatheringState.COMPLETE) {
                    owner.peerConnection?.localDescription?.description?.also {
                        owner.log.run {
                            if (config.enabled) {
                                logger.info("PeerConnectionManager", "Finish setting local SDP with SDP as: $it")
                            }
                        }
                        owner.listener?.onLocalDescriptionCreatedWithCandidate(it)
                        owner.localSdpFinished.set(true)
                    }.orElseGet {
                        owner.log.run {
                            if (config.enabled) {
                                logger.info("PeerConnectionManager", "Finish setting local SDP with SDP as null")
                            }
                        }
                    }
                }
            }
        }
    }
}

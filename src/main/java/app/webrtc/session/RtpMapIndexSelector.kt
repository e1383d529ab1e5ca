/*
 * Selects an RtpMap's payload number, for joining into m= lines.
 */
package app.webrtc.session

object RtpMapIndexSelector : (RtpMap) -> CharSequence {
    override fun invoke(rtpMap: RtpMap): CharSequence {
        return rtpMap.index
    }

}

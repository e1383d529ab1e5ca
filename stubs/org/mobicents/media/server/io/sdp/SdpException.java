/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package org.mobicents.media.server.io.sdp;

public class SdpException extends Exception {
    public SdpException(String message) {
        super(message);
    }
}

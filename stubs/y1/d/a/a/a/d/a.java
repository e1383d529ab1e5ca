/* Stand-in for the Mobicents media-core SDP/ICE library (org.mobicents.media, not served on Maven Central), under the R8 names the code uses. Only the members the app calls. */
package y1.d.a.a.a.d;

/** IceEventListener. */
public interface a {
    void a(b_2 selectedCandidatesEvent);
}

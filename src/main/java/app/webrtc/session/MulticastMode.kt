/*
 * Names the direction of a multicast: incoming, outgoing, or none.
 */
package app.webrtc.session

enum class MulticastMode {
  INCOMING_MULTICAST,
  OUTGOING_MULTICAST,
  NOT_A_MULTICAST,
}

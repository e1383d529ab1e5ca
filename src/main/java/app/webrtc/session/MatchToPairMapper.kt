/*
 * Builds an RtpMap from match group 2, then group 1.
 */
package app.webrtc.session

val MatchToPairMapper = { match: MatchResult -> RtpMap(match.groups[2]!!.value, match.groups[1]!!.value) }

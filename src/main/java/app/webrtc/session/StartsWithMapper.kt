/*
 * Keeps the match text when prefix contains group 2, else empty.
 */
package app.webrtc.session

class StartsWithMapper(private val prefix: String) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence = if (prefix.contains(match.groupValues[2])) match.value else ""
}

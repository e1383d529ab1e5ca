/*
 * Parses the rtpmap lines of SDP text into codec-name and payload-number pairs, and narrows one
 * media section to a chosen list of codecs. preferCodecs finds the section for the media type and
 * parses its rtpmaps. It puts the payloads of the desired codecs in the caller's order, passes the
 * section's rtpmap, rtcp-fb and fmtp lines through StartsWithMapper with that list, then writes
 * the list over the m= payloads.
 */
package app.webrtc.session

data class RtpMap(val name: String, val index: String) {
    companion object {
        // e.g. 'a=rtpmap:111 opus/48000/2'
        // 111 opus/48000/2
        // 110 ISAC/16000
        private val rtpmapPattern = "^a=rtpmap:(\\d+)\\s+([^/]+)".toRegex(RegexOption.MULTILINE)
        /**
         * Matches one whole attribute line with its payload number in group 2, including the line
         * breaks after it.
         */
        private val attributePattern = "a=(rtpmap|rtcp-fb|fmtp):(\\d+).*[\\n|\\r]+".toRegex()

        fun parseRtpMaps(sdpFragment: String): List<RtpMap> {
            return rtpmapPattern.findAll(sdpFragment).map(MatchToPairMapper).toList()
        }

        fun preferCodecs(
                desiredCodecs: List<String>, complateSdp: String, mediaType: String): String {

            // Group 1 is the payload list after port and protocol; the lazy body runs up to the
            // next "m=" or the end of the text.
            val mediaLineRegex = "m=$mediaType\\s+\\d+\\s+\\S+\\s+([^\\r\\n]+)(.|\\n|\\r)+?(?=(m=|\$))".toRegex()
            val mediaLineFound = mediaLineRegex.find(complateSdp) ?: return complateSdp
            val mediaLine = mediaLineFound.value

            // m=audio 9 UDP/TLS/RTP/SAVPF 111 103 104 9 102 0 8 106 105 13 110 112 113 126
            // a=rtpmap:111 opus/48000/2
            val allRtpMaps = parseRtpMaps(mediaLine)
            val desiredRtpMaps = allRtpMaps.filter { desiredCodecs.any { codecName -> codecName.equals(it.name, true) } }
            // Ordered by desiredCodecs, not by the SDP: desired [PCMU, opus] over "111 opus, 0
            // PCMU" gives "0 111". Payloads of codecs not asked for drop out of the m= line.
            val sortedMaps = desiredCodecs.flatMap { name -> desiredRtpMaps.filter { name.equals(it.name, true) } }
            val sortedIndexes = sortedMaps.joinToString(separator = " ", transform = RtpMapIndexSelector)

            // rewrite the rtpmap, rtcp-fb and fmtp lines of the media section
            val mutableMediaLine = complateSdp
                    .replaceRange(
                            range = mediaLineFound.range,
                            replacement = attributePattern.replace(mediaLine, StartsWithMapper(sortedIndexes)))

            // Group 1 lies before the attribute lines it follows, so rewriting those lines first
            // leaves its offsets valid in the new text.
            return mutableMediaLine.replaceRange(mediaLineFound.groups[1]!!.range, sortedIndexes)
        }
    }
}

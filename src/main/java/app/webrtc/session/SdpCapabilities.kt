/*
 * Keeps canned answer SDPs keyed by the set of audio codecs an offer carries, so an audio-only
 * offer can be answered from a cache. normalizeCodecs turns an offer into such a key: the
 * lowercased, distinct, sorted codec names joined by semicolons. getSdpForAnswer looks a key up
 * and storeSdpForOffer adds or replaces one. The map starts with three keys over two SDPs and is a
 * ConcurrentHashMap, so lookups and stores may run on different threads.
 */
package app.webrtc.session

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class SdpCapabilities(var log: LogContext) {

    /**
     * Fixed audio-only SDP offering payloads 111 (opus), 0 (PCMU) and 8 (PCMA), built once per
     * instance.
     */
    var defaultSdp = init_defaultSdp()

    /**
     * Keys must use the exact form normalizeCodecs builds, or lookups miss.
     */
    var sdpByCodecs: MutableMap<String, String> = init_sdpByCodecs()

    /**
     * Yields null for null input, for any SDP with a video section, and when no rtpmap line is
     * found. Example: rtpmaps 111 opus/48000/2, 0 PCMU/8000, 8 PCMA/8000 give names opus, PCMU,
     * PCMA, and the key "opus;pcma;pcmu".
     */
    fun normalizeCodecs(reducedSdp: String?): String? {

        reducedSdp ?: return null

        // return null if there is video
        if (reducedSdp.contains(videoMediaPattern)) {
            return null
        }

        val rtpmaps = RtpMap.parseRtpMaps(reducedSdp)

        // Locale.ROOT keeps lowercasing the same on every device locale; distinct and sorted make
        // the key ignore order and repeated codecs.
        val sorted = rtpmaps.map { it.name.toLowerCase(Locale.ROOT) }.distinct().sorted()
        val joined = sorted.joinToString(separator = ";")

        log.debug("SDPCache", "SDP caps: $joined")
        return if (joined.isEmpty()) null else joined
    }

    /** The answer SDP kept for offers with these normalized codecs, if any. */
    fun getSdpForAnswer(codecs: String?): String? = codecs?.let { sdpByCodecs[it] }

    /** Keeps [sdp] as the answer for later offers with these normalized codecs. */
    fun storeSdpForOffer(codecs: String?, sdp: String) {
        // A null key, as normalizeCodecs gives for video offers, is not stored; an existing key is
        // overwritten.
        if (codecs != null) sdpByCodecs[codecs] = sdp
    }

    private fun init_defaultSdp(): String {

        return "v=0\n" +
                "o=- 1273564257117129065 2 IN IP4 127.0.0.1\n" +
                "s=-\n" +
                "t=0 0\n" +
                "a=group:BUNDLE 0\n" +
                "a=msid-semantic: WMS NGVAMS\n" +
                "m=audio 44712 RTP/AVPF 111 0 8\n" +
                "c=IN IP4 172.30.120.73\n" +
                "a=rtcp:43435 IN IP4 172.30.120.73\n" +
                "a=candidate:3907672894 1 udp 2122260223 172.30.120.73 44712 typ host generation 0 network-id 4 network-cost 10\n" +
                "a=candidate:3907672894 2 udp 2122260222 172.30.120.73 43435 typ host generation 0 network-id 4 network-cost 10\n" +
                "a=ice-ufrag:qgnW\n" +
                "a=ice-pwd:9Ae0ue2XceZdkCp7QNG8AW4L\n" +
                "a=ice-options:trickle renomination\n" +
                "a=mid:0\n" +
                "a=extmap:1 urn:ietf:params:rtp-hdrext:ssrc-audio-level\n" +
                "a=sendrecv\n" +
                "a=rtcp-mux\n" +
                "a=rtpmap:111 opus/48000/2\n" +
                "a=rtcp-fb:111 transport-cc\n" +
                "a=fmtp:111 minptime=10;useinbandfec=1\n" +
                "a=rtpmap:0 PCMU/8000\n" +
                "a=rtpmap:8 PCMA/8000\n" +
                "a=ssrc:1374389499 cname:6S+Bs/pz8SaOFY+w\n" +
                "a=ssrc:1374389499 msid:NGVAMS NGVAMSa0\n" +
                "a=ssrc:1374389499 mslabel:NGVAMS\n" +
                "a=ssrc:1374389499 label:NGVAMSa0"
    }

    /**
     * Builds the starting cache of two audio SDPs under three keys.
     */
    private fun init_sdpByCodecs(): MutableMap<String, String> {
        // keys have the form returned by normalizeCodecs
        val output: MutableMap<String, String> = ConcurrentHashMap()

        var temp = "v=0\n" +
                "o=- 3321317605221006541 2 IN IP4 127.0.0.1\n" +
                "s=-\n" +
                "t=0 0\n" +
                "a=msid-semantic: WMS NGVAMS\n" +
                "m=audio 42352 RTP/AVP 0\n" +
                "c=IN IP4 172.30.120.73\n" +
                "a=rtcp:9 IN IP4 0.0.0.0\n" +
                "a=candidate:3907672894 1 udp 2122260223 172.30.120.73 42352 typ host generation 0 network-id 4 network-cost 10\n" +
                "a=ice-ufrag:Jlc1\n" +
                "a=ice-pwd:9aOtBSrmkDmOLg0s5BKBUUCQ\n" +
                "a=ice-options:trickle renomination\n" +
                "a=mid:audio\n" +
                "a=sendrecv\n" +
                "a=rtcp-mux\n" +
                "a=rtpmap:0 pcmu/8000\n" +
                "a=ssrc:2333323342 cname:boqLDYDy5WwsoKQO\n" +
                "a=ssrc:2333323342 msid:NGVAMS NGVAMSa0\n" +
                "a=ssrc:2333323342 mslabel:NGVAMS\n" +
                "a=ssrc:2333323342 label:NGVAMSa0"
        // Key for an offer whose only codec is PCMU; its answer offers only payload 0.
        output["pcmu"] = temp

        temp = "v=0\n" +
                "o=- 4395026823117958619 2 IN IP4 127.0.0.1\n" +
                "s=-\n" +
                "t=0 0\n" +
                "a=msid-semantic: WMS NGVAMS\n" +
                "m=audio 45420 RTP/AVPF 111 0 8\n" +
                "c=IN IP4 172.30.120.73\n" +
                "a=rtcp:9 IN IP4 0.0.0.0\n" +
                "a=candidate:3907672894 1 udp 2122260223 172.30.120.73 45420 typ host generation 0 network-id 4 network-cost 10\n" +
                "a=ice-ufrag:Frdx\n" +
                "a=ice-pwd:02XjUb4Nezn4ctJnhUQqMdwt\n" +
                "a=ice-options:trickle renomination\n" +
                "a=mid:audio\n" +
                "a=sendrecv\n" +
                "a=rtcp-mux\n" +
                "a=rtpmap:111 opus/48000/2\n" +
                "a=rtcp-fb:111 transport-cc\n" +
                "a=fmtp:111 minptime=10;useinbandfec=1\n" +
                "a=rtpmap:0 PCMU/8000\n" +
                "a=rtpmap:8 PCMA/8000\n" +
                "a=ssrc:1253130737 cname:oEAgHcDEuMzBtZ23\n" +
                "a=ssrc:1253130737 msid:NGVAMS NGVAMSa0\n" +
                "a=ssrc:1253130737 mslabel:NGVAMS\n" +
                "a=ssrc:1253130737 label:NGVAMSa0"

        // One SDP object serves both keys below. An offer with just opus, PCMA and PCMU matches
        // the second; the first is the fuller codec set.
        output["cn;g722;ilbc;isac;opus;pcma;pcmu;telephone-event"] = temp
        output["opus;pcma;pcmu"] = temp

        return output
    }

    /**
     * Initialized after the two maps above, so the init functions must not use it. MULTILINE lets
     * ^ match at every line start.
     */
    private val videoMediaPattern = "^m=video".toRegex(RegexOption.MULTILINE)

}

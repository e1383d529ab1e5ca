/*
 * Bridges Signal objects and a byte-level SignalingTransport. Outgoing signals are serialized by
 * the SignalWriter and handed to the transport as bytes, while listener, reconnect and error calls
 * are passed straight to the transport. DatagramSignalDecoder reads the public signalReader and
 * listeners fields to parse incoming bytes and fan the signals out. When flagOne is set, each sent
 * signal is logged through the shared Formatter, which renders the headers, body and trailer as an
 * indented JSON-like dump.
 */
package app.signaling.connection.internal

import app.device.FeatureFlags
import app.log.Logger2
import app.signaling.connection.SignalListener
import app.signaling.connection.SignalingListener
import app.util.ListenerSet
import app.util.predicate.Predicate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syvario.uc.core.signaling.signals.Signal
import com.syvario.uc.core.signaling.signals.SignalReader
import com.syvario.uc.core.signaling.signals.SignalWriter
import java.io.UnsupportedEncodingException
import java.net.InetAddress
import java.nio.charset.Charset
import java.util.HashMap
import java.util.regex.Pattern

internal class ByteSignalingConnection(
    val log: Logger2,
    val build: FeatureFlags,
    val udpConnection: SignalingTransport,
    val signalReader: SignalReader,
    val signalWriter: SignalWriter
) : ConnectionCallback {
    /**
     * Receivers of parsed incoming signals, filled by addSignalListener and notified by
     * DatagramSignalDecoder.
     */
    val listeners = ListenerSet<SignalListener>()

    companion object {
        // Shared instance used both here and by ReceivedSignalLogger, so SENT and RECEIVED lines
        // have the same layout.
        val FORMATTER = Formatter()

        // JSON serializer used for the signal dumps
        private val GSON: Gson

        init {
            // Pretty printing puts nested values on several lines, which appendMap then
            // re-indents; HTML escaping is off so characters such as < and = appear as-is in the
            // dump.
            GSON = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
        }
    }

    override fun addListener(listener: SignalingListener) {
        // Hands the listener to the transport's sendHeader; with UdpConnection this only registers
        // it for connection-state callbacks.
        udpConnection.sendHeader(listener)
    }

    override fun reconnect() {
        // Only closes the transport; a new connectTo call is needed before signals can be sent
        // again.
        udpConnection.close()
    }

    override fun addSignalListener(listener: SignalListener) {
        listeners.listeners.add(listener)
    }

    override fun notifyError(throwable: Throwable) {
        udpConnection.onError(throwable)
    }

    override fun sendSignal(signal: Signal) {
        // Serialization and sending come before logging, so if sendBytes throws, the signal is not
        // logged as SENT.
        val data = signalWriter.writeSignal(signal)
        udpConnection.sendBytes(data)
        // The type name and the full dump are built only when flagOne is set, so formatting adds
        // no cost with the flag off.
        if (build.flagOne) {
            val typeString =
                "[${signal.staticHeader.trackingNumber}] ${FORMATTER.typeName(signal.staticHeader.sequence)}"
            val signalString = FORMATTER.format(FORMATTER, signal)
            log.info("ToByteSignalingConnection", "SENT: $typeString $signalString")
        }
    }

    override fun connectTo(address: InetAddress, port: Int) = udpConnection.connect(address, port)

    class Formatter {
        // Builds the dump line by line at fixed indents; typeName and appendMap are called on the
        // formatter passed in, not on this instance.
        fun format(formatter: Formatter, signal: Signal): String {
            val sh = signal.staticHeader
            val dh = signal.dynamicHeader
            val s = StringBuilder()
            s.append("{\n")
            s.append("  Static header:\n")
            s.append("    \"signature\": ")
            // The signature is four ASCII characters packed into an int, most significant byte first
            var signature = ""
            try {
                val version = sh.version
                // Each shift moves one byte into the low 8 bits and toByte keeps only those, so an
                // int of 0x41424344 yields the bytes 0x41, 0x42, 0x43, 0x44 in that order.
                signature = String(
                    byteArrayOf(
                        (version shr 24).toByte(),
                        (version shr 16).toByte(),
                        (version shr 8).toByte(),
                        version.toByte()
                    ),
                    Charset.forName("ASCII")
                )
            } catch (e: UnsupportedEncodingException) {
            }
            s.append(
                "\"" + signature + "\""
            )
            s.append(",\n")
            s.append("    \"protocol\": ")
            s.append(sh.type)
            s.append(",\n")
            s.append("    \"type\": \"")
            s.append(formatter.typeName(sh.sequence))
            s.append("\",\n")
            s.append("    \"flags\": ")
            s.append(sh.flags)
            s.append(",\n")
            s.append("    \"length\": ")
            s.append(sh.ackNumber)
            s.append(",\n")
            s.append("    \"tracking\": ")
            s.append(sh.trackingNumber)
            s.append(",\n")
            s.append("  Dynamic header:\n")
            s.append("    \"timestamp\": ")
            s.append("\"" + dh.label + "\"")
            s.append(",\n")
            s.append("    \"sessionId\": ")
            s.append("\"" + dh.text + "\"")
            s.append(",\n")
            s.append("    \"payload\": {\n")
            val map = HashMap<String, Any?>()
            map["timestamp"] = dh.label
            map["sessionId"] = dh.text
            formatter.appendMap(s, map, ExcludeHeaderKeysPredicate)
            s.append("    },\n")
            s.append("  Body: {\n")
            formatter.appendMap(s, signal.getBodyAsMap(), AcceptAllKeysPredicate)
            s.append("    },\n")
            s.append("  Static trailer:\n")
            s.append("    \"crc\": ")
            s.append(signal.staticTrailer.value)
            s.append("\n")
            return s.toString()
        }

        // Writes one entry per key the predicate accepts, each ending in ",\n" including the last;
        // map iteration order decides the entry order.
        private fun appendMap(s: StringBuilder, map: Map<String, *>, predicate: Predicate<String>) {
            for ((key, value) in map) {
                if (!predicate.test(key)) continue
                // Gson writes a null value as null, so keys with missing values still get an
                // entry.
                var el = GSON.toJson(value)
                val p = Pattern.compile("\\n")
                val m = p.matcher(el)
                // Pretty-printed JSON continues on new lines; adding eight spaces after each
                // newline lines nested content up under the entry's own eight-space indent.
                el = m.replaceAll("\n        ")
                s.append("        \"")
                s.append(key)
                s.append("\": ")
                s.append(el)
                s.append(",\n")
            }
        }

        // Signal type codes; responses carry 0x01 (success) or 0x02 (failure) in the high byte
        fun typeName(type: Int) =
            when (type) {
                // Each constant is distinct, so the order of branches does not change the result;
                // for example 0x02000004 maps to LOGIN_FAILURE, while 0x02000002 matches no branch
                // and gives UNKNOWN.
                7 -> "TOUCH"
                1 -> "PING"
                2 -> "CONNECT"
                0x01000002 -> "CONNECT_SUCCESS"
                3 -> "DISCONNECT"
                4 -> "LOGIN"
                0x01000004 -> "LOGIN_SUCCESS"
                5 -> "LOGOUT"
                0x01000005 -> "LOGOUT_SUCCESS"
                6 -> "COMMAND"
                8 -> "APNAME"
                9 -> "STARTAUDIO"
                10 -> "STARTAUDIOACK"
                11 -> "ENDCALL"
                12 -> "INVITE"
                13 -> "HINT"
                14 -> "CALLERNAME"
                15 -> "STOPAUDIO"
                16 -> "HOLD"
                17 -> "PLAYPROMPT"
                18 -> "PUSHNOTIFICATION"
                19 -> "APLOCATION"
                20 -> "DTMF"
                21 -> "TEXTPROMPT"
                22 -> "TEXTPROMPTCLOSE"
                0x02000007 -> "TOUCH_FAILURE"
                0x02000004 -> "LOGIN_FAILURE"
                0x02000005 -> "LOGOUT_FAILURE"
                0 -> "ACK"
                else -> "UNKNOWN"
            }
    }
}

/*
 * Parses one framed signal from a byte array. A frame is a 24-byte static header, then two
 * length-prefixed UTF-8 blocks (dynamic-header JSON, then body text), then an optional 4-byte
 * trailer. fromData moves a position cursor through these parts and hands them to SignalFactory,
 * returning null on any failure instead of throwing.
 */
package com.syvario.uc.core.signaling.signals

import app.util2.ViewUtils
import app.log.Logger2
import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.google.gson.Gson

import java.nio.charset.StandardCharsets

class SignalReader(
    private val signalFactory: SignalFactory,
    private val gson: Gson,
    private val log: Logger2
) {
    companion object {
        private const val TAG = "SignalReader"
    }

    /**
     * Returns null for a zero, out-of-bounds or negative length. A zero length returns before the
     * other checks and logs nothing.
     */
    private fun getJsonString(bytes: ByteArray, off: Int, len: Int): String? {
        if (len == 0) {
            return null;
        }
        if ((off + len) > bytes.size) {
            log.error(TAG, "[SIGERROR] Wrong message format")
            return null;
        }
        if (len < 0) {
            log.error(TAG, "[SIGERROR] Negative Length Encountered");
            return null;
        }
        return String(bytes, off, len, StandardCharsets.UTF_8);
    }

    /**
     * Applies the same length checks as getJsonString, then uses Gson to turn the text into a map.
     */
    private fun readJsonString(bytes: ByteArray, off: Int, len: Int): Map<String, Any>? {
        if (len == 0) {
            return null;
        }
        if ((off + len) > bytes.size) {
            log.error(TAG, "[SIGERROR] Wrong message format")
            return null;
        }
        if (len < 0) {
            log.error(TAG, "[SIGERROR] Negative Length Encountered");
            return null;
        }

        val json = String(bytes, off, len, StandardCharsets.UTF_8)
        if (!ViewUtils.isNullOrEmpty(json)) {
            return gson.fromJson(json, MutableMap::class.java) as MutableMap<String, Any>?;
        }
        return null
    }

    fun fromData(data: ByteArray, start: Int): Signal? {
        try {
            var position = start
            val staticHeader = StaticHeader()
            staticHeader.parse(data, position)

            // ackNumber holds the whole frame length that SignalWriter stores, so a frame shorter
            // than it claims is dropped.
            if (position + staticHeader.ackNumber > data.size) {
                return null;
            }
            position += 24 // static header length
            var length = ViewUtils.bytesToShortArray(data, position, position + 2)
            var targetArray = readJsonString(data, position + 2, length[0].toInt())
            // Example: at start 0, a 40-byte header JSON occupies offsets 26 to 65, and the cursor
            // moves to 66 for the next length.
            position += length[0] + 2

            var dynamicHeader = HeaderText()
            // A missing header block leaves targetArray null, so the !! throws and the catch
            // returns null. A non-string value fails the cast and ends the same way.
            dynamicHeader.label = targetArray!!["timestamp"] as String?
            dynamicHeader.text = targetArray["sessionId"] as String?

            length = ViewUtils.bytesToShortArray(data, position, position + 2)
            var body = getJsonString(data, position + 2, length[0].toInt())
            position += length[0] + 2

            var staticTrailer = DynamicHeader()
            // The trailer is read only when four bytes remain; otherwise it stays as constructed.
            if (data.size >= (position + 4)) {
                var value = ViewUtils.bytesToIntArray(data, position, position + 4)
                staticTrailer.value = value[0]
            }

            return signalFactory.getSignal(body, staticHeader, dynamicHeader, staticTrailer)
        } catch (e: Exception) {
            log.error(TAG, "Error", e)
            return null;
        }
    }
}

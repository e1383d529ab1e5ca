/*
 * Serializes a Signal into the frame SignalReader parses: static header, 2-byte length plus
 * dynamic-header JSON, 2-byte length plus body JSON, then the trailer. writeSignal changes the
 * signal before copying its parts. It stamps the current time into the dynamic header, the total
 * length into the static header's ackNumber, and a CRC32 into the trailer.
 */
package com.syvario.uc.core.signaling.signals

import app.util2.ViewUtils
import app.call.ClockProvider
import com.google.gson.Gson

import java.nio.charset.StandardCharsets
import java.util.zip.CRC32

class SignalWriter(
    private val systemTimeService: ClockProvider,
    private val gson: Gson
) {

    private fun calculateCRCValue(array: ByteArray, length: Int): Int {
        val crc = CRC32()
        crc.update(array, 0, length)
        return crc.value.toInt()
    }

    private fun getJSONData(obj: Any?): String = gson.toJson(obj)


    fun writeSignal(signal: Signal): ByteArray {
        // The reader fills label back from the "timestamp" key.
        signal.dynamicHeader.label = systemTimeService.now().toString()

        val headerJSONArray = getJSONData(signal.dynamicHeader.keyValuePair).toByteArray(StandardCharsets.UTF_8);
        // Each length is stored as a short, so each JSON block must fit in a short's positive
        // range; the reader rejects negative lengths.
        val arrayLengthInJSONHeader = ViewUtils.shortToBytes(headerJSONArray.size.toShort());

        val jsonArray = getJSONData(signal.getBodyAsMap()).toByteArray(StandardCharsets.UTF_8);
        val arrayLengthInJSON = ViewUtils.shortToBytes(jsonArray.size.toShort());

        val staticHeaderLength = 24
        val dynamicHeaderLength = headerJSONArray.size
        val dynamicHeaderLength2 = arrayLengthInJSONHeader.size
        val bodyLengthLength = arrayLengthInJSON.size
        val bodyLength = jsonArray.size
        val staticTrailerLength = signal.staticTrailer.overallLength
        // The CRC covers everything before the trailer. With 40 header bytes, 10 body bytes and a
        // 4-byte trailer, it spans 78 bytes and ackNumber becomes 82.
        var totalLength = staticHeaderLength + dynamicHeaderLength2 + dynamicHeaderLength + bodyLengthLength + bodyLength
        val valueToWriteAsCRC = totalLength
        totalLength += staticTrailerLength
        // Set before toArray so the serialized header carries the final length. The fixed 24 above
        // assumes toArray yields 24 bytes.
        signal.staticHeader.ackNumber = totalLength

        val staticHeaderArray = signal.staticHeader.toArray()
        val dataTobeSent = ByteArray(totalLength)
        var destPos = 0
        System.arraycopy(staticHeaderArray, 0, dataTobeSent, destPos, staticHeaderArray.size)
        destPos += staticHeaderArray.size

        System.arraycopy(arrayLengthInJSONHeader, 0, dataTobeSent, destPos, arrayLengthInJSONHeader.size)
        destPos += arrayLengthInJSONHeader.size

        System.arraycopy(headerJSONArray, 0, dataTobeSent, destPos, headerJSONArray.size)
        destPos += headerJSONArray.size

        System.arraycopy(arrayLengthInJSON, 0, dataTobeSent, destPos, arrayLengthInJSON.size)
        destPos += arrayLengthInJSON.size

        System.arraycopy(jsonArray, 0, dataTobeSent, destPos, jsonArray.size)
        destPos += jsonArray.size

        // Runs only after all preceding bytes are copied, because the CRC is taken over them.
        val crcValue = calculateCRCValue(dataTobeSent, valueToWriteAsCRC);
        signal.staticTrailer.value = crcValue
        val staticTrailerArray = signal.staticTrailer.toArray()
        System.arraycopy(staticTrailerArray, 0, dataTobeSent, destPos, staticTrailerArray.size)

        return dataTobeSent

    }
}

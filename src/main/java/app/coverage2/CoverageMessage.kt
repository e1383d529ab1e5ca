/*
 * Wraps an Android Message tagged send_coverage whose data bundle carries a coverage id and a
 * response word. The two-argument constructor writes both keys and the getters read them back,
 * with an empty id when none is stored.
 */
package app.coverage2

import android.os.Message
import app.handlers.MessageWrapper
import app.util.orElse
import com.syvario.uc.R

class CoverageMessage : MessageWrapper {
    enum class CoverageResponse(private val response: String) {
        ACCEPT("accept"), DECLINE("decline"), CANCEL("cancel"),
        RESUME("resume"), NONE("none");

        fun getValue(): String = response
        override fun toString(): String = response

        companion object {
            /**
             * first throws NoSuchElementException for a string matching no response word.
             */
            fun valueFor(value: String) = values().first { it.getValue() == value }
        }
    }

    constructor(msg: Message) : super(msg)
    constructor(coverageId: String, responseType: CoverageResponse) : super() {
        message.data.putString(COVERAGE_ID, coverageId)
        // Stores the lowercase word, which getResponseType maps back through valueFor.
        message.data.putString(RESPONSE, responseType.toString())
    }

    override fun getMessageType() = R.id.send_coverage

    fun getId() = message.data.getString(COVERAGE_ID) ?: ""

    fun getResponseType() = CoverageResponse
            .valueFor(message.data.getString(RESPONSE).orElse(DefaultResponseSupplier))

    companion object {
        private const val COVERAGE_ID = "coverageId"
        private const val RESPONSE = "response"
    }
}

package app.conversation

import android.net.Uri

/**
 * Ignores the count and always emits the same URI.
 */
internal class ConstantUriMapper(private val uri: Uri) : q1.a.h.e.n<Long, Uri> {
    @Throws(Exception::class)
    override fun apply(count: Long) = uri
}

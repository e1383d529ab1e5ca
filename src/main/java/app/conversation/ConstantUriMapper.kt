/*
 * Maps any incoming Long to the same Uri given at construction.
 */
package app.conversation

import android.net.Uri

internal class ConstantUriMapper(private val uri: Uri) : io.reactivex.rxjava3.functions.Function<Long, Uri> {
    @Throws(Exception::class)
    override fun apply(count: Long) = uri
}

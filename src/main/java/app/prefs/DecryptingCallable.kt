/*
 * Wraps the delegate's result in a decrypting stream; the delegate must return an InputStream, or
 * the cast throws.
 */
package app.prefs

import app.util.ThrowingSupplier
import java.io.InputStream

class DecryptingCallable<T : Any>(private val crypto: Crypto, private val delegate: ThrowingSupplier<T>) : ThrowingSupplier<InputStream> {
  override fun call(): InputStream? {
    return crypto.decryptStream(delegate.call() as InputStream)
  }
}

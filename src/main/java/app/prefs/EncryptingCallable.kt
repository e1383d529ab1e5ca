/*
 * Wraps the delegate's result in an encrypting stream; the delegate must return an OutputStream,
 * or the cast throws.
 */
package app.prefs

import app.util.ThrowingSupplier
import java.io.OutputStream

class EncryptingCallable<T : Any>(private val crypto: Crypto, private val delegate: ThrowingSupplier<T>) : ThrowingSupplier<OutputStream> {
  override fun call(): OutputStream? {
    return crypto.encryptStream(delegate.call() as OutputStream)
  }
}

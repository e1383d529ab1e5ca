/*
 * Derives an AES key and IV from the device ID plus a fixed suffix, then wraps streams in
 * AES/CBC/PKCS5 ciphers. Each new Crypto becomes the companion instance, and the stream methods
 * take their ciphers from that instance.
 */
package app.prefs

import app.device.network.DeviceInformation
import app.log.Logger2
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.concurrent.ArrayBlockingQueue
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Crypto(deviceInformation: DeviceInformation) {
  val passwordChars: CharArray
  val key: ByteArray
  val iv: ByteArray
  /**
   * These are fair queues with capacity two, and init fills each one exactly, so a further add
   * would throw IllegalStateException.
   */
  val encryptCiphers = ArrayBlockingQueue<Cipher>(2, true)
  val decryptCiphers = ArrayBlockingQueue<Cipher>(2, true)

  companion object {
    // Reading this before any Crypto is constructed throws UninitializedPropertyAccessException.
    lateinit var instance: Crypto
  }

  /**
   * Each call builds a new Cipher, so streams never share cipher state.
   */
  fun createCipher(mode: Int): Cipher {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val spec = IvParameterSpec(iv)
    cipher.init(mode, SecretKeySpec(key, "AES"), spec)
    return cipher
  }

  fun decryptStream(stream: InputStream): InputStream {
    val cipher = instance.createCipher(Cipher.DECRYPT_MODE)
    return CipherInputStream(stream, cipher)
  }

  fun encryptStream(stream: OutputStream): OutputStream {
    val cipher = instance.createCipher(Cipher.ENCRYPT_MODE)
    return CipherOutputStream(stream, cipher)
  }

  init {
    val password = deviceInformation.getDeviceId() + "PASSWORD_SUFFIX_PLACEHOLDER"
    Logger2.instance.warn("Crypto", "Crypto was already initialized. Using new default instance.")

    instance = this

    passwordChars = password.toCharArray()
    try {
      val digest = MessageDigest.getInstance("MD5")
      // MD5 gives 16 bytes, which is the AES block size that a CBC IV needs.
      iv = digest.digest(password.toByteArray(Charsets.UTF_8))
      // key mask placeholder, 32 bytes
      val temp = ByteArray(32)
      //crude key derivation
      for (i in 0 until 32) {
        temp[i] = (temp[i].toInt() xor passwordChars[i % passwordChars.size].toInt()).toByte()
      }
      key = temp
      for (i in 0..1) {
        decryptCiphers.add(createCipher(Cipher.DECRYPT_MODE))
        encryptCiphers.add(createCipher(Cipher.ENCRYPT_MODE))
      }
    } catch (ex: Exception) {
      // Any failure, such as an unavailable algorithm, is rethrown as IllegalStateException.
      throw IllegalStateException("Unable to initialize Crypto", ex)
    }
  }
}

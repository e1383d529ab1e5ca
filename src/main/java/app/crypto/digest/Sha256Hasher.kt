/*
 * Holds a SHA-256 MessageDigest; construction throws if the platform lacks SHA-256.
 */
package app.crypto.digest

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Sha256Hasher @Throws(NoSuchAlgorithmException::class) constructor() {
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
}

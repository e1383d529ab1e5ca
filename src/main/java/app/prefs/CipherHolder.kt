/*
 * Holds a single javax.crypto Cipher instance as an immutable property.
 */
package app.prefs

import javax.crypto.Cipher

class CipherHolder(val cipher: Cipher)

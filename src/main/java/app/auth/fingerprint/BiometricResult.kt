package app.auth.fingerprint

/**
 * Outcome of one biometric authentication attempt.
 */
sealed class BiometricResult {
    object Succeeded : BiometricResult()
    object Failed : BiometricResult()
    data class Error(val code: Int, val message: CharSequence?) : BiometricResult()
}

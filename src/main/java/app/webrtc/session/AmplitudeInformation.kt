package app.webrtc.session

/**
 * Carries one audio level reading as a double.
 */
data class AmplitudeInformation(val audioLevel: Double)

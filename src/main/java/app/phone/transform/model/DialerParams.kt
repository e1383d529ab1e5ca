/*
 * Carries dialer activity, the device number and transformation pairs together as one value.
 */
package app.phone.transform.model

data class DialerParams(val isDialerActive: Boolean, val deviceNumber: String, val transformationPairs: List<TransformPair>)

/*
 * Pairs a raw pattern string with the mask applied when it matches.
 */
package app.phone.transform.model

class PatternMaskPair(val pattern: String, val mask: String)

/*
 * Links a compiled pattern to the mask transformer applied when that pattern matches.
 */
package app.phone.transform.model

import app.phone.MaskTransformer
import app.phone.PhoneMaskPattern

data class TransformPair(val transformer: MaskTransformer, val matcher: PhoneMaskPattern)

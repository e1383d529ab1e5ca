/*
 * Returns true only for exactly true or 1; anything else gives false.
 */
package app.alert.parse

class BooleanParser {
    fun parse(raw: String): Boolean? {
        return raw == "true" || raw == "1"
    }
}

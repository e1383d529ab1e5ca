/*
 * Maps a placeholder name to its text; the implementations here return "" for unknown names.
 */
package app.alert.thirdparty

interface PropertyResolver {
    fun resolve(property: String): String
}

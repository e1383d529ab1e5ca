/*
 * Resolves placeholders by direct lookup in the alert parameter map; absent keys give an empty
 * string.
 */
package app.alert.thirdparty

class MapPropertyResolver(private val alertParameterList: Map<String, String>) :
    PropertyResolver {
    override fun resolve(property: String): String {
        return alertParameterList[property] ?: ""
    }
}

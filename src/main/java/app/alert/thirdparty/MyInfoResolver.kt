/*
 * Resolves "my."-prefixed placeholders from MyInfo, and is the first resolver both combiners
 * register.
 */
package app.alert.thirdparty

import app.util.coalesce

class MyInfoResolver(
    private val myInfo: MyInfo
) : PropertyResolver {
    override fun resolve(property: String): String {
        // Unmatched keys and a null domain both resolve to an empty string.
        return when(property) {
            "my.email" -> myInfo.myEmail
            "my.phone" -> myInfo.myPhoneNumber
            "my.uid" -> myInfo.myUId
            "my.domain" -> coalesce(myInfo.myDomain, "")
            "my.username" -> myInfo.myUsername
            else -> ""
        }
    }
}

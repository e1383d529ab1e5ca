/*
 * Value holding one third-party app's URL, label, icon, color and always flag.
 */
package thirdparty.model

data class ThirdPartyAppModel(
    var appUrl: String,
    val appLabel: String,
    val appIcon: String,
    val appColor: String,
    val alwaysSet: Boolean
)

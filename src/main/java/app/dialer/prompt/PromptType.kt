/*
 * Prompt kinds, each carrying the string key passed through the dialog's arguments.
 */
package app.dialer.prompt

enum class PromptType(val type: String) {
    THIRD_PARTY_DIALER("ThirdPartyDialer"),
    DEVICE_NUMBER("DeviceNumber"),
    UNKNOWN("Unknown"),

}

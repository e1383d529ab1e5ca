package app.thirdparty

data class ThirdPartyIncomingRequest(
    val action: ThirdPartyAction,
    val userJids: List<String>? = null,
    val group: List<String>? = null,
    val unit: String? = null,
    val patient: String? = null,
    val number: String? = null,
    val isUrgent: Boolean = false,
    val uid: List<String>? = null,
    val ssoLogout: Boolean = false,
    val successCallbackURL: String? = null,
    val errorCallbackURL: String? = null
) {
    val successCallbackUrl: String? get() = successCallbackURL
    val errorCallbackUrl: String? get() = errorCallbackURL
    val urgent: Boolean get() = isUrgent
    val phoneNumber: String? get() = number

    /** The name a group call or broadcast is shown under: the unit the request names. */
    val name: String? get() = unit
}

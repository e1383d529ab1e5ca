package app.thirdparty

data class ThirdPartyIncomingRequest(
    val action: ThirdPartyAction,
    val userJids: List<String>? = null,
    val group: String? = null,
    val unit: String? = null,
    val patient: String? = null,
    val number: String? = null,
    val isUrgent: Boolean = false,
    val uid: List<String>? = null,
    val ssoLogout: Boolean = false,
    val successCallbackURL: String? = null,
    val errorCallbackURL: String? = null
)

package app.apps

import java.util.Date

/**
 * `OpenGarvoria` models the fields required to launch and Garvoria mobile app and navigate to a
 * specific patient detail view.
 */
data class OpenGarvoria(
    val unit: String,
    val bed: String,
    val siteId: String?,
    val time: Date?,
    val mrn: String?
) : AppsAction()

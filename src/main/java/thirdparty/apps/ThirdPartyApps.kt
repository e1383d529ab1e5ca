/*
 * ORMLite entity for the third_party_apps table, with one row per app holding its URL, label,
 * icon, color and always flag. ORMLite uses the no-arg constructor to build rows from queries. The
 * other constructor fills every column for inserts and leaves id at 0, so the database generates
 * it.
 */
package thirdparty.apps

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.syvario.uc.data.XMPPTable

/** A third-party app entry stored in the local database.  */
@DatabaseTable(tableName = "third_party_apps")
class ThirdPartyApps : XMPPTable {

    @DatabaseField(columnName = ID, generatedId = true)
    var id = 0

    @DatabaseField(columnName = APP_URL)
    var appURL: String = ""

    @DatabaseField(columnName = APP_LABEL)
    var appLabel: String = ""

    @DatabaseField(columnName = APP_ICON)
    var appIcon: String = ""

    @DatabaseField(columnName = APP_COLOR)
    var appColor: String = ""

    @DatabaseField(columnName = APP_ALWAYS)
    var appAlwaysSet: Boolean = false

    /**
     * Returns the generated id as decimal text; for example, id 42 gives "42".
     */
    override fun getIDAsString(): String {
        return Integer.toString(id)
    }

    constructor()

    constructor(
        appURL: String, appLabel: String,
        appIcon: String, appColor: String,
        appAlwaysSet: Boolean
    ) : this() {
        this.appURL = appURL
        this.appLabel = appLabel
        this.appIcon = appIcon
        this.appColor = appColor
        this.appAlwaysSet = appAlwaysSet
    }

    companion object {
        const val ID = "_id"

        // Third party app fields
        const val APP_URL = "app_url"
        const val APP_LABEL = "app_label"
        const val APP_ICON = "app_icon"
        const val APP_COLOR = "app_color"
        const val APP_ALWAYS = "app_always"

        const val DEFAULT_APP = "default"
    }
}

/*
 * Defines an ORMLite table row for one device's location, holding access point details and home
 * and selected facility and department as nullable strings. The primary constructor takes every
 * column, while the no-argument constructor, used by ORMLite, passes 0 for the id and null for the
 * rest. Because the id is a generated id, the database assigns it on insert and the 0 only stands
 * until then. Column names come from the companion constants.
 */
package app.alerts

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.syvario.uc.data.XMPPTable

/**
 * Database table to hold the access point and facility location of a device.
 *
 */
@DatabaseTable(tableName = "user_location")
class UserLocation(

        @DatabaseField(generatedId = true, columnName = UserLocation.ID)
        var id: Int,
        @DatabaseField(columnName = UserLocation.DEVICE_ID)
        var deviceId: String? = null,
        @DatabaseField(columnName = UserLocation.APMAC)
        var apMAC: String? = null,
        @DatabaseField(columnName = UserLocation.APNAME)
        var apName: String?,
        @DatabaseField(columnName = UserLocation.APFACILITY)
        var apFacility: String?,
        @DatabaseField(columnName = UserLocation.HOME_FACILITY_UID)
        var homeFacilityId: String? = null,
        @DatabaseField(columnName = UserLocation.HOME_FACILITY_NAME)
        var homeFacilityName: String? = null,
        @DatabaseField(columnName = UserLocation.SELECTED_DEPARTMENT_UID)
        var sDepartmentId: String? = null,
        @DatabaseField(columnName = UserLocation.SELECTED_DEPARTMENT_NAME)
        var sDepartmentName: String?,
        @DatabaseField(columnName = UserLocation.SELECTED_FACILITY_UID)
        var sFacilityId: String?,
        @DatabaseField(columnName = UserLocation.SELECTED_FACILITY_NAME)
        var sFacilityName: String?)

    : XMPPTable() {

    /**
     * Constructor for ORM usage.
     */
    constructor() : this(0, null, null, null, null, null, null, null, null, null, null)

    /**
     * Converts the integer key to text, for example 42 to "42"; a row not yet inserted still holds
     * 0 and so returns "0".
     */
    override fun getIDAsString(): String? = id.toString()

    /**
     * Changing any of these values changes which database column its field maps to.
     */
    companion object {
        const val TAG = "UserLocation"
        private const val ID = "_id"
        private const val DEVICE_ID = "device_id"
        private const val APMAC = "ap_mac"
        private const val APNAME = "ap_name"
        private const val APFACILITY = "ap_facility"
        private const val HOME_FACILITY_UID = "h_facility_uid"
        private const val HOME_FACILITY_NAME = "h_facility_name"
        private const val SELECTED_DEPARTMENT_UID = "s_dept_uid"
        private const val SELECTED_DEPARTMENT_NAME = "s_dept_name"
        private const val SELECTED_FACILITY_UID = "s_facility_uid"
        private const val SELECTED_FACILITY_NAME = "s_facility_name"
    }
}

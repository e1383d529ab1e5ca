/*
 * Models where a user is placed: a home facility, a unit within a facility, or a device seen
 * through an access point. The sealed class limits the location to these three kinds, and each
 * kind's toString prints its fields under a label that differs from its class name.
 */
package app.factory.model

sealed class UserLocation {
    data class HomeLocation(var facilityId: String? = null, var facilityName: String? = null): UserLocation() {
        override fun toString(): String {
            return "UserLocationHome(facilityId=$facilityId, facilityName=$facilityName)"
        }
    }

    /**
     * All fields are mutable and default to null, so a location can be built empty and filled in
     * later.
     */
    data class UnitLocation(var departmentId: String? = null, var departmentName: String? = null,
                            var facilityId: String? = null, var facilityName: String? = null): UserLocation(){
        override fun toString(): String {
            return "UserLocationUnit(departmentId=$departmentId, departmentName=$departmentName, facilityId=$facilityId, facilityName=$facilityName)"
        }
    }

    data class DeviceLocation(var deviceId: String? = null, var apMac:String? = null, var apName: String? = null, var apFacility: String?= null):
            UserLocation() {
        override fun toString(): String {
            return "UserLocationDevice(id=$deviceId, apMAC=$apMac, apName=$apName, apFacility=$apFacility)"
        }
    }
}

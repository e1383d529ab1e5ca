/*
 * Supplies the two localized strings the presenter needs: the request-location message for the
 * access point row and the unknown-location fallback.
 */
package app.about

import android.content.res.Resources
import com.syvario.uc.R

class AboutResources(private val resources: Resources){

    fun getRequestLocationForApMacAddressMessage() = resources.getString(R.string.about_request_location_for_access_point_mac)
    fun getUnknownLocation() = resources.getString(R.string.about_unknown_location)
}

package app.login

import android.content.res.Resources
import app.device.network.DeviceInformation

/**
 * Wraps Android resources and device information for the presenter.
 */
open class ResourceProvider(
        open var resources: Resources,
        open val deviceInformation: DeviceInformation) {

    /** The text of a string resource. */
    fun getString(id: Int): String = resources.getString(id)
}

package app.alert.cap2

/**
 * Constants to express where to push notifications to - the app's own devices, other notification destinations or both.
 */
enum class AlertTarget(val value: String) {

    /** Do not push notifications to any destination */
    NONE("none"),

    /** Push Notifications to the app's own devices only */
    SYVARIO("syvario"),

    /** Push Notifications to the app's own devices and a connected device */
    SYVARIO_AND_DEVICE("syvarioAndDevice");


    /**
     * Returns true if destination involves at least one of the app's own devices.
     */
    fun isSyvario(): Boolean {
        // NONE is the only target for which this is false.
        return this == SYVARIO || this == SYVARIO_AND_DEVICE
    }

    companion object {
    }
}

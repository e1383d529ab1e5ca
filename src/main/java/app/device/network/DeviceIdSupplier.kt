package app.device.network

class DeviceIdSupplier(private val owner: DeviceInformation.DeviceIdLookup): b.f.a.c<String> {
    // Generates a new device id and stores it
    override fun a(): String {
        // Writes the new id under "deviceId", the key DeviceIdLookup reads first.
        return owner.deviceInformation.uuidUtils.generateUuid().toString().also {
            owner.deviceInformation.preferenceHelper.preferences.putString("deviceId", it)
        }
    }

}

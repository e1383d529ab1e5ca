/*
 * Collects device and app facts for reporting: build identifiers, app version, IP and Wi-Fi MAC
 * addresses, keyguard security and memory figures. The getters query the system on every call. The
 * device id is computed once per instance through the lazy DeviceIdLookup. That lookup uses the
 * stored "deviceId" preference together with DeviceIdSupplier, which generates a UUID and writes
 * it under that key.
 */
package app.device.network

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import app.settings.PreferenceHelper
import app.util.NetworkAddressResolver
import app.util.UuidProvider

class DeviceInformation(
    internal val context: Context,
    private val networkUtils: NetworkAddressResolver,
    internal val wifiManager: WifiManager,
    internal val preferenceHelper: PreferenceHelper,
    internal val uuidUtils: UuidProvider
) {

    // Returns the stored device id, or a newly generated one when none is stored
    inner class DeviceIdLookup: () -> String {
        /**
         * Exposes the outer instance so DeviceIdSupplier can reach its preferences and its UUID
         * provider.
         */
        val deviceInformation: DeviceInformation
            get() = this@DeviceInformation

        override fun invoke(): String {
            return b.f.a.e.e(preferenceHelper.preferences.getString("deviceId", null))
                .g(DeviceIdSupplier(this)) as String
        }
    }

    /**
     * Uppercases the first letter at the start and the first letter after each whitespace, and
     * leaves every other character unchanged. A non-letter keeps the pending capital open, so "2nd
     * aBC" becomes "2Nd  ABC". Null gives null.
     */
    fun toTitleCase(str:String?):String? {
        return str?.let {
            if (str.isEmpty()) {
                return str
            }

            StringBuilder().apply {
                var capitalizeNext = true
                for(nextChar in str.toCharArray()) {
                    if (capitalizeNext && Character.isLetter(nextChar)) {
                        append(Character.toUpperCase(nextChar))
                        capitalizeNext = false
                    }
                    else {
                        if(Character.isWhitespace(nextChar)) capitalizeNext = true
                        append(nextChar)
                    }
                }
            }.toString()
        }
    }

    /**
     * The tun0 address is preferred. The wlan0 address is used only when tun0 yields an empty
     * string, and it is returned as it is, even when it is empty too.
     */
    fun getIpAddress(): String =
            networkUtils.getIpv4Address("tun0").let { ip ->
                if (ip.isEmpty()) {
                    networkUtils.getIpv4Address("wlan0")
                } else {
                    ip
                }
            }

    /** The Wi-Fi MAC address, reported as the device's hardware id. */
    @Suppress("HardwareIds", "DEPRECATION")
    fun getHardwareId(): String? = wifiManager.connectionInfo.macAddress

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * A failing package lookup and a null versionName both give an empty string.
     */
    fun getAppVersion(): String {
        val appName = context.packageName
        var pInfo: PackageInfo? = null
        try {
            pInfo = context.packageManager.getPackageInfo(appName, PackageManager.GET_ACTIVITIES)
        } catch (ignored: Exception) {
        }

        if (pInfo != null && pInfo.versionName != null) {
            return pInfo.versionName
        }

        return ""
    }

    fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isDeviceSecure(): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager?
        return keyguardManager?.let { keyguard ->
            keyguard.isKeyguardSecure
        } == true
    }

    /**
     * Needs an exact manufacturer match and a case-sensitive "TC" anywhere in the model name.
     */
    fun isZebraTerminal(): Boolean {
        return Build.MANUFACTURER == "Zebra Technologies" && Build.MODEL.contains("TC")
    }

    /**
     * Integer division by 1024 × 1024 truncates, so 1,572,863 bytes gives 1.
     */
    fun bytesToMegabytes(bytes:Long):Long = bytes / 1048576

    /** A low-memory device: 2 GB of memory or less. */
    val is2GDevice: Boolean
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // This is recomputed on every access. A total of 2,147,483,648 bytes gives 2048 MB,
            // which still counts as a low-memory device.
            return bytesToMegabytes(memoryInfo.totalMem) <= 2048
        }

    /** Reads the process's free heap, the app's proportional set size and the device's available memory. */
    fun getMemInfo(): MemoryInformation {
        val deviceMemory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(deviceMemory)
        val appMemory = android.os.Debug.MemoryInfo()
        android.os.Debug.getMemoryInfo(appMemory)
        // totalPss is in kilobytes.
        return MemoryInformation(Runtime.getRuntime().freeMemory(), appMemory.totalPss * 1024, deviceMemory.availMem)
    }

    /**
     * Kotlin's default lazy is synchronized, so the lookup runs at most once per instance even
     * when several threads make the first call at the same time.
     */
    private val deviceIdLazy = lazy(DeviceIdLookup())
    fun getDeviceId():String { return deviceIdLazy.value }
}

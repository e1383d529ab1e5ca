package app.util

import app.call.ClockProvider

class ClickDebouncer(private val systemTimeService: ClockProvider) {

    private var lastClickTime = 0L

    // Allows a click only if more than a second has passed since the previous one
    fun isClickAllowed(): Boolean {
        val now = systemTimeService.now().time
        // The time is recorded even for a rejected click, so steady clicking under a second apart
        // keeps being rejected.
        return (now - lastClickTime > 1000).also { lastClickTime = now }
    }
}

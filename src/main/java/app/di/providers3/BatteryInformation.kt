/*
 * Pairs a battery percentage value with a BroadcastReceiver instance in one immutable value.
 */
package app.di.providers3

import android.content.BroadcastReceiver

data class BatteryInformation(val percentage: Float, val broadcastReceiver: BroadcastReceiver)

package app.device.network

import app.device.config.EngageBroadcastManager

/**
 * Carries only the manager; BatteryObservable reads it here on every call.
 */
class EngageBroadcastHolder(val engageBroadcastManager: EngageBroadcastManager)

/*
 * Sealed base for notification events, subclassed here by AlertEvent and MessageEvent.
 */
package app.notification.alert

sealed class Event

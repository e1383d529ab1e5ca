/*
 * Icon choices for app items; DEFAULT is the fallback for unrecognized icon names.
 */
package app.apps

enum class AppIcon {WAVEFORM, DEFAULT, CALL, CANTO, CHART, CHAT, HAIKU, MEDICATION, PAGE, ROVER}

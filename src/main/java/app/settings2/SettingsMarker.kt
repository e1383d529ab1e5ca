/*
 * Declares no members, so any class can implement it without adding code.
 */
package app.settings2

interface SettingsMarker

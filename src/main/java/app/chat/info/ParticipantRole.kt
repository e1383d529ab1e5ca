/*
 * Roles the directory dialogs take as their default context, such as STAFF or PATIENT in the
 * navigation presets.
 */
package app.chat.info

enum class ParticipantRole {
  STAFF,
  PATIENT,
  HIGH_ALERT,
  MEDIUM_ALERT,
  LOW_ALERT,
}

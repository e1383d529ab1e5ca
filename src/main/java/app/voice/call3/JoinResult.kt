/*
 * Join outcomes: success, invalid group, invalid user, or a general error.
 */
package app.voice.call3

enum class JoinResult {
  SUCCESS,
  INVALID_GROUP,
  INVALID_USER,
  ERROR
}

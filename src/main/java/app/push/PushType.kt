/*
 * The kinds of push notification, with UNKNOWN among the four.
 */
package app.push

enum class PushType {

  DATA_AVAILABLE,

  SIGNALING_PRETIMEOUT,

  WAKEUP,

  UNKNOWN
}

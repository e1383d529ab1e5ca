/*
 * Lifecycle values for a connection, running from NOT_STARTED through DONE, with UNSUPPORTED and
 * ERROR as separate outcomes.
 */
package app.voice.call3;

public enum ConnectionState {
  NOT_STARTED,
  REQUESTED,
  ACTIVE,
  STOPPING,
  DONE,
  UNSUPPORTED,
  ERROR
}

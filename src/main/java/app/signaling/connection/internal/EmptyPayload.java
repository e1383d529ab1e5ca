/*
 * Member-less type created by EmptyPayloadProvider and held by SessionState.
 */
package app.signaling.connection.internal;

public class EmptyPayload {

}

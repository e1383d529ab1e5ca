/*
 * Transport protocol values: TCP or UDP.
 */
package app.discovery.signaling;

public enum Protocol {
   TCP,
   UDP;
}

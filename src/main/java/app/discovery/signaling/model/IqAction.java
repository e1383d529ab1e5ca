/*
 * Service actions that ServicesParser reads from a service element's action attribute.
 */
package app.discovery.signaling.model;

public enum IqAction {
   ADD,
   DELETE,
   MODIFY;
}

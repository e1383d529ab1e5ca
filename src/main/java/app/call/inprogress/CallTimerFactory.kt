/*
 * Declares an empty class; CurrentCallTracker takes an instance as a constructor argument.
 */
package app.call.inprogress

class CallTimerFactory

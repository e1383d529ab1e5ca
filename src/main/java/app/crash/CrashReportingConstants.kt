/*
 * Declares an empty class with no fields or methods.
 */
package app.crash

class CrashReportingConstants

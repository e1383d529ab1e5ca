/*
 * Wraps one CrashlyticsReporter in a field exposed directly to Java callers.
 */
package app.crash

class CrashReporterHolder(@JvmField val reporter: CrashlyticsReporter)

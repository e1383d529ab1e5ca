/*
 * Declares a public class that has no members or state.
 */
package app.ui.recentduration

class RecentDurationDefaults

/*
 * Declares an empty workspace entry type with no members to implement.
 */
package app.patient.workspace

interface WorkspaceEntry {
}

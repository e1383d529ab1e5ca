package app.di.presenter

/**
 * The per-dialog component for [LeaveCompleteDialog].
 */

interface LeaveDialogComponent {
}

/*
 * Sealed root of the snackbar payloads that SnackbarHelper switches over.
 */
package app.connectivity

sealed class SnackbarDisplay

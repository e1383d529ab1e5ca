/*
 * A failed handler result that carries an optional error message.
 */
package app.placements

data class PlacementsHandlerError(val errorMessage: String?) : PlacementsHandlerResult()

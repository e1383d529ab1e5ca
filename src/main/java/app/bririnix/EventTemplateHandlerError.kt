package app.bririnix

/***
 * Error response when getting templates
 */
data class EventTemplateHandlerError(val errorMessage: String?) : EventTemplateHandlerResult()

package app.bririnix

/***
 * Superclass for when we receive a result
 */
sealed class EventTemplateHandlerResult

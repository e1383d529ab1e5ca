package app.bririnix

import app.event.model.EventTemplate

/***
 * Successful response when getting templates
 */
data class EventTemplateHandlerData(val templates: List<EventTemplate>) : EventTemplateHandlerResult()

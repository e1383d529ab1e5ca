/*
 * Supplies a template's formatted "to" group line on demand, or null when it has no group.
 */
package app.event.templates

import app.event.model.EventTemplate

class EventTemplateTitleLambda(private val context:TemplateListMapper,private val eventTemplate:EventTemplate) : Function0<String?> {
    override fun invoke()=context.templateResources.formatEventTemplateTo(eventTemplate.toGroup?.name)
}

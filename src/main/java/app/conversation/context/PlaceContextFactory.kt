package app.conversation.context

import app.alert.service.AlertParameterReader
import app.alerts.ConversationContext
import app.contact.cache.LocalContactService
import app.conversation.context.model.PlaceContext
import app.coverage.CoverageAlertFormatter
import app.directory.patient.AgeTextFormatter

/**
 * Only the conversation context and callingEnabled feed the result; the injected collaborators are
 * never read here.
 */
class PlaceContextFactory(private val alertParameterRepository: AlertParameterReader,
                          private val localContactService: LocalContactService,
                          private val patientAgeDisplay: AgeTextFormatter,
                          private val contextResources: ContextResources,
                          private val coverageContextSynthesizer: CoverageAlertFormatter) {

  fun createPlaceContext(context: ConversationContext, callingEnabled: Boolean): b.f.a.e<PlaceContext> {
    // Null uid, location, orgUnit and pillowNumber become empty strings, so PlaceContext never
    // holds nulls; callingEnabled is passed through unchanged.
    val placeContext = PlaceContext(context.uid ?: "", context.location ?: "", context.orgUnit ?: "", context.pillowNumber ?: "", callingEnabled);
    return b.f.a.e.e(placeContext)
  }
}

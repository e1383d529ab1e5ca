/*
 * Turns a ConversationContext into display models: either a place model wrapped through b.f.a.e.e
 * or a patient model. Each model carries the caller's flag for whether calling is enabled.
 */
package app.conversation.context

import app.alert.service.AlertParameterReader
import app.alerts.ConversationContext
import app.contact.cache.LocalContactService
import app.ui.context.model.PatientContextModel
import app.ui.context.model.PlaceContextModel
import app.coverage.CoverageAlertFormatter
import app.directory.patient.AgeTextFormatter

class PlaceContextFactory(val alertParameterRepository: AlertParameterReader,
                          val localContactService: LocalContactService,
                          private val patientAgeDisplay: AgeTextFormatter,
                          val contextResources: ContextResources,
                          val coverageContextSynthesizer: CoverageAlertFormatter) {

  fun createPlaceContext(context: ConversationContext, callingEnabled: Boolean): b.f.a.e<PlaceContextModel> {
    // Null uid, location, orgUnit or pillowNumber values become empty strings, so the place model
    // never receives null. For example, a context with only location set yields an empty uid,
    // orgUnit and pillow number.
    val placeContext = PlaceContextModel(context.uid ?: "", context.location ?: "", context.orgUnit ?: "", context.pillowNumber ?: "", callingEnabled);
    return b.f.a.e.e(placeContext)
  }

  /**
   * Unlike the place path, location and pillowNumber pass through without defaults here, so any
   * nulls reach PatientContextModel unchanged.
   */
  fun createPatientContext(context: ConversationContext, callingEnabled: Boolean): PatientContextModel =
    PatientContextModel(context.name, context.roomNumber, context.mrn, context.gender, context.dob,
      context.location, context.pillowNumber, callingEnabled)
}

/*
 * Maps a ConversationContext to a place or patient model according to its type string.
 */
package app.conversation.context

import app.alerts.ConversationContext
import app.alerts.ConversationContext.TargetKind
import app.ui.context.model.ContextModel
import b.f.a.d
import b.f.a.e

class SearchContextMapper(
  private val contextFactory: PlaceContextFactory,
  private val callingEnabled: Boolean,
  private val patientEnabled: Boolean
) : d<ConversationContext, e<out ContextModel>> {

  override fun apply(context: ConversationContext): e<out ContextModel> {
    // A null type throws at !!, and a name that is no TargetKind constant throws from valueOf.
    return when (TargetKind.valueOf(context.type!!)) {
      TargetKind.PLACE -> contextFactory.createPlaceContext(
        context,
        callingEnabled
      )
      TargetKind.PATIENT -> {
        // With patients disabled, a PATIENT context is shown as a place instead.
        if (patientEnabled) {
          e.e(
            contextFactory.createPatientContext(context, callingEnabled)
          )
        } else {
          contextFactory.createPlaceContext(context, callingEnabled)
        }
      }
    }
  }

}

/*
 * Holds the services that PatientAppsMapper and AppsSearchMapper read, bundled into one
 * constructor argument.
 */
package app.alert.thirdparty

import app.chat.ChatInfoListBuilder
import app.chat.muc.ConversationContextRepository
import app.patient.query.PatientService
import thirdparty.apps.ThirdPartyAppsRepository

/**
 * The template handler held here carries a mutable resolver list, so every mapper given this
 * holder shares and refills the same resolvers.
 */
class ThirdPartyAppsDependencies2 (val patientService: PatientService,
                                            val thirdPartyAppsRepository: ThirdPartyAppsRepository,
                                            val thirdPartyAppTemplateHandler: ThirdPartyAppTemplateHandler,
                                            val viewModelTransformer: AppItemMapper,
                                            val thirdPartyGarvoRiaApp: GarvoRiaPatientInfoFactory,
                                            val conversationContextRepository: ConversationContextRepository,
                                            val collapsibleViewModelMapper: ChatInfoListBuilder
)

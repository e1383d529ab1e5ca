/*
 * Bundles the collaborators for third-party app lists into one constructor argument. It holds no
 * logic, overlaps ChatInfoLoader's fields and adds a subheader store.
 */
package app.alert.thirdparty

import thirdparty.apps.ThirdPartyAppsRepository
import app.chat.ChatInfoListBuilder
import app.directory.subheader.SubheaderStateStore
import app.patient.query.PatientService

class ThirdPartyAppsDependencies(
    val patientService: PatientService,
    val thirdPartyAppsRepository: ThirdPartyAppsRepository,
    val thirdPartyAppTemplateHandler: ThirdPartyAppTemplateHandler,
    val viewModelTransformer: AppItemMapper,
    val thirdPartyGarvoRiaApp: GarvoRiaPatientInfoFactory,
    val subheaderRepository: SubheaderStateStore,
    val collapsibleViewModelMapper: ChatInfoListBuilder
)

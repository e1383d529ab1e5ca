/*
 * Builds a live list of app items for a patient's chat info screen. It watches the patient's
 * conversation, re-reads the alert info on each change, and emits either a single waveform item or
 * an empty list. Only alertInfoQuery, garvoriaService and viewModelTransformer are read in this
 * class, while the combiners read thirdPartyAppTemplateHandler.
 */
package app.alert.thirdparty

import app.garvoria.GarvoriaLauncher
import app.alert.service.AlertParameterReader
import thirdparty.apps.ThirdPartyAppsRepository
import app.apps.AppsItemViewModel
import app.apps.ChatInfoAppsSource.GarvoriaInfo
import app.chat.ChatInfoListBuilder
import app.chat.info2.AlertInfoRepository
import app.chat.muc.ConversationContextRepository
import app.patient.query.PatientService
import app.util.UriUtils
import app.util.coalesce
import app.util.zipTwoAndMap
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

class ChatInfoLoader(
    val alertInfoQuery: AlertInfoRepository,
    private val garvoriaService: GarvoriaLauncher,
    val alertParameterRepository: AlertParameterReader,
    val thirdPartyAppsRepository: ThirdPartyAppsRepository,
    val conversationContextRepository: ConversationContextRepository,
    val viewModelTransformer: AppItemMapper,
    val patientService: PatientService,

    val thirdPartyAppTemplateHandler: ThirdPartyAppTemplateHandler,
    val thirdPartyGarvoRiaApp: GarvoRiaPatientInfoFactory,
    val collapsibleViewModelMapper: ChatInfoListBuilder
) {
    /**
     * Each watch emission starts a fresh getAlertInfo fetch. Because flatMap merges every fetch
     * instead of dropping older ones, results can arrive out of order when changes come quickly.
     */
    fun loadChatInfo(patientJid: String): Observable<List<AppsItemViewModel>> =
        alertInfoQuery.watchConversation(patientJid)
            // Load once right away, then again on every change.
            .startWithItem(UriUtils.anyUri)
            .flatMap({ _ ->
                alertInfoQuery.getAlertInfo(patientJid).toFlowable()
            }, false, Flowable.bufferSize(), Flowable.bufferSize())
            .flatMap({ alertInfo ->
                val waveFormInfo = zipTwoAndMap(
                    alertInfo.garvoRiaOneUnit,
                    alertInfo.garvoRiaOneBed) { unit, bed ->
                        if (garvoriaService.isGarvoriaInstalled) {
                            // As in the other builders, the patient id here is trimmed
                            // at "@" and lower-cased.
                            GarvoriaInfo(
                                unit,
                                bed,
                                alertInfo.garvoRiaOneSiteId,
                                alertInfo.effective,
                                alertInfo.patient?.substringBefore("@")?.lowercase())
                        } else {
                            // When the Garvoria app is not installed the result is null, which
                            // gives an empty list below.
                            null
                        }
                }
                // coalesce turns a null waveform result into emptyList(), so each alert info
                // yields exactly one emission: a one-item list or an empty one.
                Flowable.just(
                    coalesce(
                        waveFormInfo?.let(viewModelTransformer::createWaveformItem),
                        emptyList()))
            }, false, Flowable.bufferSize(), Flowable.bufferSize())
            .toObservable()
}

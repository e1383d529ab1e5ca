/*
 * An RxJava mapping function that ignores its URI input and fetches alert info for its fixed
 * patient as a Flowable. It fits flatMapping over a URI-triggered stream.
 */
package app.alert.thirdparty

import app.chat.info2.AlertInfoRepository
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.net.URI

class GarvoRiaFetchFunction(
    private val garvoRiaApp: GarvoRiaPatientInfoFactory,
    private val patientJid: String
) : Function<URI, Flowable<AlertInfoRepository.AlertInfoRow>> {
    override fun apply(anyUri: URI): Flowable<AlertInfoRepository.AlertInfoRow> {
        return garvoRiaApp.alertInfoQuery.getAlertInfo(patientJid).toFlowable()
    }
}

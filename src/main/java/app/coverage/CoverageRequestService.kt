package app.coverage

import app.coverage.iq.CoverageIq
import app.coverage.iq.CoverageIqResult
import app.coverage.iq.CoverageType
import app.log.Logger2
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import xmpp.reconnect.t0
import org.jivesoftware.smack.packet.IQ

/**
 * Talks to the server only through the shown connection and reports every outcome as a
 * CoverageDetails, so callers never see an error signal.
 */
class CoverageRequestService(
    private val xmppConnection: t0,
    private val pickerResources: PickerResources,
    private val log : Logger2
) {

    /**
     * Sends out the Coverage IQ to the server and handles the response accordingly
     */
    fun checkConflict(args: CoverageRequestArguments): Single<CoverageDetails> {
        val idleState: CoverageDetails = CoverageDetails.IdleDetails
        // Both a synchronous throw while building or sending the IQ and an asynchronous failure of
        // the reply end up as CoverageDetails.IdleDetails.
        return try {
            val iqType : IQ.Type = IQ.Type.GET
            val coverageType: CoverageType = CoverageType.REQUESTOR_CONFLICT
            val coverageIq: CoverageIq = createIq(args, iqType, coverageType)
            val callable = ConversationCallable<Any>(coverageIq)
            // The reply is expected to parse into RequestorConflict; any other reply type or a
            // failed exchange reaches the error fallback below.
            val observable = xmppConnection.F(callable, CoverageIqResult.RequestorConflict::class.java).flatMap(mapConflictToState())
            // Without this, a timeout or failed exchange would reach the subscriber as an error
            // instead of the Error state.
            observable.onErrorReturnItem( idleState )
        } catch (e: Exception) {
            log.debug("CoverageRequestService", "Conflict Error", e)
            Single.just(idleState)
        }
    }

    /**
     * Turns a conflict reply into a response: a RESULT carries the conflict details, an ERROR carries an
     * error code, and anything else becomes Error.
     */
    private fun mapConflictToState() : Function<CoverageIqResult.RequestorConflict, Single<CoverageDetails>> {
        val idleState: CoverageDetails = CoverageDetails.IdleDetails
        return Function {
            if(it.type == IQ.Type.RESULT) {
                val coverageDetails: CoverageDetails = CoverageDetails.ConflictResultDetails(it.coverageId, it.startTime, it.stopTime)
                Single.just(coverageDetails)
            } else if(it.type == IQ.Type.ERROR) {

                // Requester-side codes and collaborator-side codes each share one message; an
                // unknown code yields null and falls back to plain Error.
                val msg : String? = when(it.error?.condition) {
                    "requester-already-covered" -> pickerResources.resources.getString(R.string.coverage_already_defined_period)
                    "collaborator-already-covered" -> pickerResources.resources.getString(R.string.coverage_select_different_user_time)
                    "collaborator-pending-coverage" -> pickerResources.resources.getString(R.string.coverage_select_different_user_time)
                    "requester-pending-coverage" -> pickerResources.resources.getString(R.string.coverage_already_defined_period)
                    else -> null
                }
                return@Function if(msg != null)
                    Single.just(CoverageDetails.ErrorWithMsg(msg))
                else
                    Single.just(idleState)
            } else {
                Single.just(idleState)
            }
        }
    }

    /**
     * Asks the server to resume the user's own coverage; the server names the resumed coverage in
     * its RESULT, any other reply or a failed exchange becomes Idle.
     */
    fun resumeCoverage(): Single<CoverageDetails> {
        val coverageIq = CoverageIq(IQ.Type.SET, CoverageType.RESUME_COVERAGE, "")
        return xmppConnection.F(ConversationCallable<Any>(coverageIq), CoverageIqResult.Resume::class.java)
            .map<CoverageDetails> {
                if (it.type == IQ.Type.RESULT) CoverageDetails.ResumeCoverageDetails(it.coverageId) else CoverageDetails.IdleDetails
            }
            .onErrorReturnItem(CoverageDetails.IdleDetails)
    }

    /**
     * Asks the server to create the coverage the arguments describe; the server names the created
     * coverage in its RESULT, any other reply or a failed exchange becomes Idle.
     */
    fun createCoverage(args: CoverageRequestArguments): Single<CoverageDetails> {
        val coverageIq = createIq(args, IQ.Type.SET, CoverageType.CREATE_COVERAGE)
        return xmppConnection.F(ConversationCallable<Any>(coverageIq), CoverageIqResult.Create::class.java)
            .map<CoverageDetails> {
                if (it.type == IQ.Type.RESULT) CoverageDetails.CreateCoverageDetails(it.coverageId, it.startTime, it.stopTime, it.requestee)
                else CoverageDetails.IdleDetails
            }
            .onErrorReturnItem(CoverageDetails.IdleDetails)
    }

    fun createIq(args: CoverageRequestArguments, iqType: IQ.Type, coverageType: CoverageType) : CoverageIq {
        // An empty requestee is treated like a missing one, so no empty requestee element is
        // written.
        return if(args.requestee.isNullOrEmpty()) {
            CoverageIq(
                iQType = iqType,
                coverageType = coverageType,
                coverageId = args.coverageId,
                startTime = args.startTime,
                stopTime = args.stopTime,
            )
        } else {
            CoverageIq(
                iQType = iqType,
                coverageType = coverageType,
                coverageId = args.coverageId,
                startTime = args.startTime,
                stopTime = args.stopTime,
                requestee = args.requestee
            )
        }
    }

}

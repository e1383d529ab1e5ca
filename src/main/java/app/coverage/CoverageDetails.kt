package app.coverage

/**
 * Each subtype carries only the fields its coverage outcome needs; IdleDetails carries none, so it
 * is a singleton.
 */
sealed class CoverageDetails {
    data class ConflictResultDetails(val coverageId: String, val startTime: String, val stopTime: String) : CoverageDetails()
    data class CreateCoverageDetails(val coverageId: String, val startTime: String, val stopTime: String, val requestee: String) : CoverageDetails()
    data class ResumeCoverageDetails(val coverageId: String) : CoverageDetails()
    data class ErrorWithMsg(val msg: String) : CoverageDetails()
    object IdleDetails : CoverageDetails()
}

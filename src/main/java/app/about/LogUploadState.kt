/*
 * View state for log upload: enabled, inProgress, and a status text that may be null.
 */
package app.about

data class LogUploadState(val enabled: Boolean, val inProgress: Boolean, val status: String?)
{
  override fun toString(): String = "LogUploadViewModel(enabled=$enabled, inProgress=$inProgress, status=$status)"
}

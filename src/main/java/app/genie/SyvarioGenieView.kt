/*
 * Display contract for the genie screen, covering progress, title and subtitle, waveform-bar
 * suggestion lists, error, retry, empty and message states, a dialog, and dismissing or finishing.
 */
package app.genie

import app.call.presenter.factory.WaveformBar

interface SyvarioGenieView {
  fun clearState()
  fun updateSuggestions(suggestions: List<WaveformBar>)
  fun showSuggestions(suggestions: List<WaveformBar>)
  fun showTitle(title: String)
  fun showSubtitle(subtitle: String)
  fun showProgress()
  fun dismiss()
  fun showError()
  fun showRetry()
  fun showMessage(message: String)
  fun showEmptyState()
  fun showDialog()
  fun hideProgress()
  fun finish()
}

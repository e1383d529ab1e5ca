/*
 * Drives the help screen. It logs analytics events, closes the view, shows a quick-tips dialog,
 * starts a log upload, exposes the upload status for display, and opens a help address.
 * observeItems joins LogUploader results with the connection state to produce LogUploadState
 * values. Each of the other methods fires one action and keeps no state between calls. Strings
 * come from HelpResources.resources, and upload times are formatted with its shared formatter.
 */
package app.about

import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.log.LogUploader
import app.log.Logger2
import app.log.UploadState
import app.settings.DataMapper
import app.settings.SettingsStore
import app.ui.Analytics
import b.f.a.e
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URI

class HelpPresenter : AboutContract
{

  private val view: AboutLinkHandler
  private val log: Logger2
  private val configurationRepository: SettingsStore
  private val logUploader: LogUploader
  private val helpResources: app.about.HelpResources
  private val analytics: Analytics
  private val connectionStatusService: ConnectionStateSource
  private val simpleDialogService: app.ui.common.FragmentDialogHelper

  constructor(view: AboutLinkHandler,
              log: Logger2,
              configurationRepository: SettingsStore,
              logUploader: LogUploader,
              helpResources: app.about.HelpResources,
              analytics: app.ui.Analytics,
              connectionStatusService: ConnectionStateSource,
              simpleDialogService: app.ui.common.FragmentDialogHelper
  )
  {
    this.view = view
    this.log = log
    this.configurationRepository = configurationRepository
    this.logUploader = logUploader
    this.helpResources = helpResources
    this.analytics = analytics
    this.connectionStatusService = connectionStatusService
    this.simpleDialogService = simpleDialogService
  }

  override fun start()
  {
    analytics.logEvent("ViewAbout")
    view.close()
  }

  override fun stop()
  {
    analytics.logEvent("ViewQuickTips")
    // The text without voice content is chosen when hasNonSyvarioVoiceMode returns true. The title
    // is the same in both cases.
    val text = if (configurationRepository.hasNonSyvarioVoiceMode())
    {
      helpResources.resources.getString(R.string.quick_tips_text_without_voice)
    } else
    {
      helpResources.resources.getString(R.string.quick_tips_text)
    }
    val title = helpResources.resources.getString(R.string.quick_tips_title)
    simpleDialogService.showMessageDialog(title, text)
  }

  override fun refresh()
  {
    analytics.logEvent("UploadLogs")
    // This only starts the upload. Progress and outcome arrive later through uploadResults, which
    // observeItems turns into view states.
    logUploader.upload()
  }

  override fun observeItems(): Observable<LogUploadState>
  {
    val uploadSource: Observable<UploadState> = logUploader.uploadResults
    val connectionSource: Observable<ConnectedStatus> = connectionStatusService.observeState()
    // combineLatest emits nothing until both sources have emitted once. After that it emits again
    // on each new value from either source, so a connection change alone refreshes enabled and
    // keeps the last upload state.
    return Observables.combineLatest(uploadSource, connectionSource)
        .map(Function<Pair<UploadState, ConnectedStatus>, LogUploadState> {

          val uploadState = it.first
          val connectedStatus = it.second
          // enabled always mirrors isXmppConnected, and inProgress is true only in the Uploading
          // branch.
          return@Function when (uploadState)
          {
            is UploadState.Uploading ->
            {
              LogUploadState(connectedStatus.isXmppConnected, true, helpResources.resources.getString(
                  R.string.help_uploading));
            }
            is UploadState.Error ->
            {
              // The error string is filled with the time of the failed upload, formatted with the
              // short date-time formatter.
              LogUploadState(
                  connectedStatus.isXmppConnected,
                  false,
                  helpResources.resources.getString(R.string.help_last_upload_error,
                                                    uploadState.time.format(helpResources.formatter)
                                                   ));
            }
            is UploadState.NotUploading ->
            {
              // status is null when lastUploaded is null. For example, NotUploading with no last
              // upload on a connected link gives LogUploadState(true, false, null).
              LogUploadState(
                  connectedStatus.isXmppConnected,
                  false,
                  uploadState.lastUploaded?.let {
                    helpResources.resources.getString(R.string.help_last_upload,
                                                      it.format(helpResources.formatter))
                  });
            }
          }
        });
  }

  override fun release()
  {
    // Subscribed on the io scheduler and delivered on the main thread. firstOrError takes only the
    // current setting value, then ends the subscription. If the stream completes empty or fails,
    // the error consumer logs it and no URI is opened. The URI given to openUri comes from calling
    // f on the mapped value with a fixed URI as its argument.
    configurationRepository.observeSetting("helpAddress").map(DataMapper.INSTANCE as Function<e<String>, e<URI>>)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .firstOrError()
        .subscribe(Consumer<e<URI>> { view.openUri(it.f(URI.create("https://www.company.example/services-support"))) },
                   Consumer<Throwable> { log.error("HelpPresenter", "Failed to show help", it) })
  }
}

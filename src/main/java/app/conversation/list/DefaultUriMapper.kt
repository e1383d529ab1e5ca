package app.conversation.list

import android.net.Uri
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function
import java.net.URI

private class DefaultUriMapper : Function<Uri, URI> {

  /**
   * Every input collapses to UriUtils.anyUri, so only the fact of a change is passed on.
   */
  override fun apply(uri: Uri): URI = UriUtils.anyUri

  companion object {

    val instance: DefaultUriMapper = DefaultUriMapper()
  }
}

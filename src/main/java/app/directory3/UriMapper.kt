package app.directory3

import io.reactivex.rxjava3.functions.Function
import java.net.URI

class UriMapper(val dataSource: DirectoryPresenter) : Function<URI, Any> {
  override fun apply(uri: URI): Any {
    // The URI is ignored; any emission just triggers a read of the conversation list changes.
    return dataSource.conversationListRepository.changes().C()
  }
}

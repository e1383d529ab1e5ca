/*
 * Does nothing; the multicast listener uses INSTANCE because it has no tracked port to release.
 */
package app.webrtc.session

class NoOpAction : () -> Unit {
  override fun invoke() {
    //NOOP
  }

  companion object {
    val INSTANCE = NoOpAction()
  }
}

/*
 * Holds the current secondary options model and publishes each change; new subscribers to the
 * read-only stream first receive the latest value.
 */
package app.directory2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SecondaryOptionsState {
  private val subject: BehaviorSubject<SecondaryOptionsModel> = BehaviorSubject.createDefault(
    SecondaryOptionsModel("", false)
  )
  val state: Observable<SecondaryOptionsModel> = subject.hide()
  /**
   * Kept next to the subject so reads are synchronous; setValue updates both so they stay equal.
   */
  private var value: SecondaryOptionsModel = SecondaryOptionsModel("", false)

  fun setValue(value: SecondaryOptionsModel) {
    this.value = value
    subject.onNext(value)
  }

  fun getValue(): SecondaryOptionsModel = value

  fun reset() {
    setValue(SecondaryOptionsModel("", false))
  }
}

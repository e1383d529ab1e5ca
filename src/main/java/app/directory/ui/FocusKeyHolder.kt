/*
 * Keeps the current focus key and publishes each assignment through a BehaviorSubject, whose new
 * subscribers get the latest value first.
 */
package app.directory.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject

class FocusKeyHolder {
    private val focusKeySubject = BehaviorSubject.createDefault("")
    var focusKey = ""
        set(focusKey) {
            field = focusKey
            focusKeySubject.onNext(focusKey)
        }
    val focusKeyStream get() = focusKeySubject.hide()
}

package app.inbox

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Holds one PublishSubject of Int values.
 */
class IntegerSubjectHolder {
    val subject: PublishSubject<Int> = PublishSubject.create()
}

/*
 * Shares one subject of composer actions, and late subscribers miss earlier emissions.
 */
package app.chat.actionpanel.templates

class ActionRelay {
    val relay = io.reactivex.rxjava3.subjects.PublishSubject.create<ComposerAction>()
}

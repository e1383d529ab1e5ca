package app.chat.actionpanel.templates

class ActionRelay {
    /**
     * Every composer action from template rows goes through this one relay.
     */
    val relay = q1.a.h.n.b_2<ComposerAction>()
}

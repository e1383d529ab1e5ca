package app.directory3

import q1.a.h.b.s

interface DirectoryStateMapper {
    /**
     * Turns the stream of actions into a stream of view models.
     */
    fun map(actions: s<Any>): s<DirectoryViewModel>
}

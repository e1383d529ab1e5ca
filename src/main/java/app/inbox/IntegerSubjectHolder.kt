package app.inbox

import q1.a.h.n.b_2

/**
 * Holds one b_2 subject of Int values.
 */
class IntegerSubjectHolder {
    val subject: b_2<Int> = b_2()
}

package app.ui.phonedialer

import q1.a.h.b.s

/**
 * Supplies the dialer selection state to the screen and records the user's choice.
 */
interface DialerPresenter {
    /**
     * Stream of view state; the fragment re-renders every control on each emission.
     */
    fun model(): s<PhoneDialerModel>
    fun selectOption(option: DialerOption)
}

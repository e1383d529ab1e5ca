package app.chat.multiselect

import org.junit.Test

/** The multi-select bus starts with NONE and then carries each posted event, wrapped. */
class MultiSelectEventBusTest {

    @Test
    fun startsWithNoneThenCarriesPostedEvents() {
        val bus = MultiSelectEventBus()
        val observer = bus.events.test()
        bus.post(MultiSelectEvent.SELECT_ALL)
        bus.post(MultiSelectEvent.FINISH)
        observer.assertValues(
            MultiSelectEvent2(MultiSelectEvent.NONE),
            MultiSelectEvent2(MultiSelectEvent.SELECT_ALL),
            MultiSelectEvent2(MultiSelectEvent.FINISH))
    }
}

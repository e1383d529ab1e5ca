/*
 * Writes ChatActivityArguments and ActionPanelArguments into a Parcel, rewinds it, and reads them
 * back through each CREATOR, expecting an equal object. The chat arguments are checked both with a
 * message id and without one.
 */
package app.chat.ui

import android.os.Parcel
import android.os.ParcelUuid
import app.actionpanel.ActionPanelArguments
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The chat screen and the action panel get their arguments through a Parcel; they come back whole. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityArgumentsTest {

    private fun roundTrip(args: ChatActivityArguments): ChatActivityArguments {
        val parcel = Parcel.obtain()
        try {
            args.writeToParcel(parcel, 0)
            // The read must start again at position 0, or createFromParcel would read past what
            // was written.
            parcel.setDataPosition(0)
            return ChatActivityArguments.CREATOR.createFromParcel(parcel)
        } finally {
            // recycle in finally returns the parcel to the pool even if reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun argumentsWithAMessageComeBackWhole() {
        // A random message uuid with both flags true; the next test covers a null uuid with both
        // flags false.
        val args = ChatActivityArguments("room-1", ParcelUuid(UUID.randomUUID()), true, true)
        assertEquals(args, roundTrip(args))
    }

    @Test
    fun argumentsWithoutAMessageComeBackWhole() {
        val args = ChatActivityArguments("room-2", null, false, false)
        assertEquals(args, roundTrip(args))
    }

    @Test
    fun actionPanelArgumentsComeBackWhole() {
        val parcel = Parcel.obtain()
        ActionPanelArguments("room-3").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(ActionPanelArguments("room-3"), ActionPanelArguments.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}

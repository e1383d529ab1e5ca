package app.ui.chat.details.presenter

import app.delivery.DeliveryStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The headings that group a message's receivers by delivery status. */
@RunWith(RobolectricTestRunner::class)
class ResourcesHolderTest {

    private val holder = ResourcesHolder(RuntimeEnvironment.getApplication().resources)

    @Test
    fun eachDeliveryStatusHasItsHeading() {
        assertEquals("Pending", holder.deliveryStatus(DeliveryStatus.PENDING))
        assertEquals("Delivered", holder.deliveryStatus(DeliveryStatus.DELIVERED))
        assertEquals("Read", holder.deliveryStatus(DeliveryStatus.READ))
        assertEquals("Acknowledged", holder.deliveryStatus(DeliveryStatus.ACKNOWLEDGED))
    }
}

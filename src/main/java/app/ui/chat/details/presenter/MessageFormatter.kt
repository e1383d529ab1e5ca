/*
 * Bundles the timestamp formatter, delivery store, resources and contact repository, plus a
 * display-name helper.
 */
package app.ui.chat.details.presenter

import app.alerts.Contact
import app.contact.cache.ContactRepository
import app.delivery.DeliveryStoreHolder
import app.util2.ViewUtils
import app.util.MessageTimeFormatter

class MessageFormatter(
  val dateUtils: MessageTimeFormatter,
  val deliveryServiceUi: DeliveryStoreHolder,
  val resources: ResourcesHolder,
  val contactRepository: ContactRepository
) {

  companion object {

    /**
     * A deleted contact, or one without fullName, yields default; otherwise fullName with
     * postNominal appended through ViewUtils.appendWord.
     */
    fun displayName(formatter: MessageFormatter, default: String, contact: Contact): String {
      val name = if (contact.isDeleted) {
        default
      } else {
        contact.fullName?.let {
          ViewUtils.appendWord(it, contact.postNominal)
        }
      }
      return name ?: default
    }

  }

}

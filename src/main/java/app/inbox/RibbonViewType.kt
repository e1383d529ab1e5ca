package app.inbox

/**
 * Ribbon modes. HOME has no matching InboxMode.
 */
enum class RibbonViewType {   ADHOC, HOME, PATIENT_LINKED, MY_PATIENTS, ARCHIVE}

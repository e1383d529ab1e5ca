/*
 * Row keys; the presenter emits one row per constant, in this order.
 */
package app.selsatro

enum class AdvancedItemId {
  DOMAIN_HEADER,
  DOMAIN_TEXT,
  DIALER_HEADER,
  PHONE_DIALER,
  DEVICE_NUMBER
}

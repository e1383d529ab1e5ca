/*
 * Holds the finished multi-line delivery details text for display.
 */
package app.ui.chat.details.presenter

data class MessageDetailsModel(
  val details: String
)

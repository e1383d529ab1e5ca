/*
 * Lists the dialpad's two modes, DIRECTORY and IN_CALL.
 */
package app.dialpad

enum class DialpadMode {
  DIRECTORY, IN_CALL
}

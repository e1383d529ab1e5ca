/*
 * Declares a single unit of work that callers start through run.
 */
package app.chat

interface Task {
  fun run()
}

/*
 * Pairs a file with its last-modified time, read once when the object is built.
 */
package app.log

import java.io.File

data class FileWithStamp(val file: File, val time : Long = file.lastModified())

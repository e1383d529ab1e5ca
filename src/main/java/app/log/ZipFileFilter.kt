/*
 * Accepts any file whose name ends in .zip, whatever its directory.
 */
package app.log

import java.io.File
import java.io.FilenameFilter

object ZipFileFilter: FilenameFilter {

    override fun accept(dir: File, filename: String): Boolean {
        return filename.endsWith(".zip")
    }

}

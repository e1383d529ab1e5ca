/*
 * Ties the image directories and caches to the app lifecycle. start creates the temp and cache
 * directories if they are missing. stop clears the in-memory image cache, deletes the temp
 * directory, evicts the media cache and clears the stored user, so the temp directory stays gone
 * until the next start.
 */
package app.media.cache

import app.call.Lifecycle
import app.device.FeatureFlags
import app.log.Logger2
import app.settings.PreferenceHelper
import app.util.FileUtils
import java.io.File

class CleanupTask(private val build: FeatureFlags, private val ioUtils: FileUtils, private val memoryImageCache: com.squareup.picasso.Cache, private val imageTempPath: String, private val imageCachePath: String, private val mediaCache: MediaCache, private val preferenceHelper: PreferenceHelper, private val log: Logger2) : Lifecycle {
    override fun start() {
        log.debug("CleanupTask", "Image temp directory " + imageTempPath)
        val imageTempDirectory = File(imageTempPath)
        imageTempDirectory.mkdirs()

        log.debug("CleanupTask", "Image cache directory " + imageCachePath)
        val imageCacheDirectory = File(imageCachePath)
        imageCacheDirectory.mkdirs()
    }

    override fun stop() {
        memoryImageCache.clear()

        val imageTempDirectory = File(imageTempPath)
        ioUtils.deleteRecursively(imageTempDirectory)
        log.debug("CleanupTask", "Cleaned image temp directory " + imageTempPath)

        // evict also reopens the cache, so the media cache is usable again after stop.
        mediaCache.evict()
        log.debug("CleanupTask", "Cleaned image cache directory " + imageCachePath)

        preferenceHelper.user = null
    }
}

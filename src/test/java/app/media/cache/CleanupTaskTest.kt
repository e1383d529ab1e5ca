/*
 * Builds a real preference helper, a disk media cache and a Picasso memory cache over temporary
 * folders, then hands them all to one CleanupTask. The order of calls matters: start has to run
 * first so the folders exist before a file is written into the temp one. After stop, the test
 * checks that the folder, the cached entries and the stored user are all gone.
 */
package app.media.cache

import android.content.Context
import android.graphics.Bitmap
import app.device.FeatureFlags
import app.io.provider.KeyWrapper
import app.io.provider.UriFileOpener
import app.io.provider.ValueHolder
import app.log.Slf4jLogger
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import app.util.FileUtils
import com.google.gson.Gson
import com.squareup.picasso.LruCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock
import java.io.File
import java.util.Date
import java.util.UUID

/** Media cache cleanup: start prepares the image folders, stop wipes cached images and the stored user. */
@RunWith(RobolectricTestRunner::class)
class CleanupTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun stopWipesImagesAndTheStoredUser() {
        val context = RuntimeEnvironment.getApplication()
        val log = Slf4jLogger()
        val preferences = PreferenceHelper(
            PreferenceRepository(context.getSharedPreferences("cleanup", Context.MODE_PRIVATE)),
            RestrictionsReader(context))
        // The stored user is part of the state stop is expected to clear. These preferences live
        // in a private shared-preferences file named cleanup.
        preferences.user = "ann@example.com"
        val mediaCache = MediaCache(log, b.e.a.g(Clock.systemUTC(), folder.newFolder("disk").path),
            b.e.a.e { }, ValueHolder(Gson()), KeyWrapper(Gson()), UriFileOpener()).apply { openCache() }
        val photo = folder.newFile("photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        mediaCache.putMedia("photo1", Media(photo.toURI(), MediaMetadata(Date(1000L), "image/jpeg", null, null,
            UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e"))))
        // The cap is one megabyte. The 4 by 4 ARGB bitmap takes 4 × 4 × 4 = 64 bytes, so it stays
        // cached until stop empties the cache.
        val memory = LruCache(1024 * 1024)
        memory.set("avatar", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val temp = File(folder.root, "temp")
        val cached = File(folder.root, "images")
        val task = CleanupTask(FeatureFlags(), FileUtils(log), memory, temp.path, cached.path, mediaCache, preferences, log)

        task.start()
        assertTrue(temp.isDirectory && cached.isDirectory)
        // A file inside temp checks that stop removes the folder even when it is not empty.
        File(temp, "shot.jpg").writeBytes(byteArrayOf(4))

        task.stop()
        assertFalse(temp.exists())
        assertEquals(0, memory.size())
        assertNull(mediaCache.getMedia("photo1"))
        assertNull(preferences.user)
        // After stop, lastUser reads back as an empty string rather than null.
        assertEquals("", preferences.lastUser)
    }
}

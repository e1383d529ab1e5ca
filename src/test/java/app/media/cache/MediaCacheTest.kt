/*
 * Runs the media cache against a temporary folder with an injected clock, storing one small file
 * and reading it back by key. The clock decides expiry: a cache built on the current time returns
 * the entry, while one built with a clock fourteen hours ahead does not. Each test calls newFolder
 * and newFile only once, because TemporaryFolder throws when a name already exists.
 */
package app.media.cache

import app.io.provider.KeyWrapper
import app.io.provider.UriFileOpener
import app.io.provider.ValueHolder
import app.log.Slf4jLogger
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import java.io.File
import java.util.Date
import java.util.UUID

/** The photo cache: a stored photo comes back from the cache's own copy, until it is too old. */
class MediaCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun cache(clock: Clock) = MediaCache(Slf4jLogger(),
        b.e.a.g(clock, folder.newFolder("cache").path),
        b.e.a.e { },
        ValueHolder(Gson()), KeyWrapper(Gson()), UriFileOpener()).apply { openCache() }

    private fun photo(): Media {
        val source = folder.newFile("photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        return Media(source.toURI(), MediaMetadata(Date(1000L), "image/jpeg", null, null,
            UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e")))
    }

    @Test
    fun storedPhotoComesBackFromTheCachedCopy() {
        val cache = cache(Clock.systemUTC())
        val photo = photo()
        val stored = cache.putMedia("photo1", photo)!!

        // putMedia returns a new Media whose URI points at the cache's own copy, so the bytes are
        // checked through that URI rather than the source file.
        assertNotEquals(photo.uri, stored.uri)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(stored.uri).readBytes())
        assertEquals(photo.metadata, cache.getMedia("photo1")!!.metadata)
        assertNull(cache.getMedia("other"))
    }

    @Test
    fun entriesOlderThanThirteenHoursAreGone() {
        // Fourteen hours ahead of now is past the thirteen hours in the test's name, so the entry
        // is no longer returned when it is read.
        val later = Clock.fixed(Instant.now().plusSeconds(14 * 3600L), ZoneOffset.UTC)
        val cache = cache(later)
        cache.putMedia("photo1", photo())
        assertNull(cache.getMedia("photo1"))
    }
}

/*
 * Stores media on disk by key, with JSON-encoded MediaMetadata at index 0 and the media bytes at
 * index 1. Reads return a Media whose URI comes from the stored entry. openCache must run first:
 * until it succeeds, getMedia returns null and putMedia hands back its input. putMedia writes
 * through an editor, then reads the entry back. evict closes and reopens the store and replaces
 * the once-a-minute evictor subscription.
 */
package app.media.cache

import app.io.provider.ClosableSession
import app.io.provider.KeyWrapper
import app.io.provider.UriFileOpener
import app.io.provider.ValueHolder
import app.log.Logger2
import app.util.FileUtils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

open class MediaCache(
        private val log: Logger2,
        private val cacheFactory: b.e.a.g,
        private val cacheEvictorFactory: b.e.a.e,
        private val gsonReaderFactory: ValueHolder,
        private val gsonWriterFactory: KeyWrapper,
        private val fileStreamFactory: UriFileOpener) : MediaRepository {
    /**
     * Null until openCache succeeds, and null again if a later open fails.
     */
    private var cache: b.e.a.a? = null
    private var cacheEvictorHandle: b.e.a.d? = null

    override fun getMedia(key: String): Media? {
        try {
            // A null cache or a missing key falls through to the null return.
            val snapshot = cache?.f(key)
            if (snapshot != null) {
                try {
                    val gsonReader = gsonReaderFactory.value
                    val reader = JsonReader(InputStreamReader(snapshot.b_4[0], StandardCharsets.UTF_8))
                    val mediaMetadata = gsonReader.fromJson<MediaMetadata>(reader, MediaMetadata::class.java)
                    reader.close()

                    // The URI comes from index 1 of the stored entry, not from the JSON.
                    return Media(uri = snapshot.c[1], metadata = mediaMetadata)
                } finally {
                    // Runs on both success and failure, so every opened entry stream is closed.
                    snapshot.b_4.forEach { it?.close() }
                }
            }
        } catch (e: IOException) {
            log.error("MediaCache", "Failed to get item from cache. Key = " + key, e)
        }

        return null
    }

    override fun putMedia(key: String, value: Media): Media? {
        // Without an open cache, the value is returned unchanged and nothing is stored.
        val cache = cache ?: return value

        try {
            val editor = cache.e(key)

            try {
                val gsonWriter = gsonWriterFactory.value
                val writer = JsonWriter(OutputStreamWriter(editor.b(0), StandardCharsets.UTF_8))
                ClosableSession(gsonWriter, writer).use {
                    gsonWriter.toJson(value.metadata, MediaMetadata::class.java, writer)
                }

                // Reads the URI currently stored under the key and closes the entry streams; null
                // when nothing is stored yet.
                val oldUri = this.cache?.f(key)?.let { snapshot ->
                    snapshot.b_4.forEach { it?.close() }
                    snapshot.c[1]
                }
                // Bytes are copied only when the URI changes; a second put with the same URI
                // rewrites just the metadata.
                if (value.uri != oldUri) {
                    editor.b(1).use { os ->
                        fileStreamFactory.openStream(value.uri).use { inputStream ->
                            FileUtils.copyStream(inputStream, os)
                        }
                    }
                }
            } catch (e: IOException) {
                // The edit is passed with false, then the error is rethrown to the outer handler,
                // which logs it and returns the input.
                b.e.a.a.a(cache, editor, false)
                throw e
            }

            if (editor.c) {
                b.e.a.a.a(cache, editor, false)
                cache.v(editor.a_4.a_4)
            } else {
                b.e.a.a.a(cache, editor, true)
            }

            // Returns what the cache now holds, which can be null if that read fails.
            return getMedia(key)
        } catch (e: IOException) {
            log.error("MediaCache", "Failed to put item into the cache. Key = " + key + " Media = " + value, e)
            return value
        }
    }

    fun evict() {
        try {
            val cache = cache
            if (cache != null) {
                // The store is closed before openCache builds a new one from the same factory
                // values.
                cache.close()
                b.e.a.j.b(cache.b_4)
            }
            val handle = cacheEvictorHandle
            if (handle != null) {
                // Stops the old timer; openCache then creates a fresh handle.
                handle.a.dispose()
            }
            openCache()
        } catch (e: IOException) {
            log.error("MediaCache", "Failed to clear the cache.", e)
        }
    }

    fun openCache() {
        var openedCache: b.e.a.a? = null
        try {
            openedCache = b.e.a.a.i(cacheFactory.a, File(cacheFactory.b), 1, 2, 52428800L, 13L, TimeUnit.HOURS)
        } catch (e: IOException) {
            // the cache stays disabled when it cannot be opened
        }
        cache = openedCache
        openedCache?.let {
            val factory = cacheEvictorFactory
            val handle = b.e.a.d(it, factory.a)
            cacheEvictorHandle = handle

            // The handle's initial subscription is disposed before it is replaced with a
            // one-minute interval on the io scheduler.
            handle.a.dispose()
            handle.a = io.reactivex.rxjava3.core.Observable.interval(1L, TimeUnit.MINUTES, io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(b.e.a.b_2(handle), b.e.a.c(handle))
        }
    }
}

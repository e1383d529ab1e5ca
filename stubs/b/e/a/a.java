/*
 * Stand-in for the app's modified DiskLruCache (R8 name b.e.a.a), a fork of
 * com.jakewharton:disklrucache that is not published: the served DiskLruCache 2.0.2 does the storing;
 * this adds what the fork added, an age limit for entries and the entry files behind a snapshot.
 */
package b.e.a;

import com.jakewharton.disklrucache.DiskLruCache;

import org.threeten.bp.Clock;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

public final class a implements java.io.Closeable {
  /** The cache directory. */
  public final File b_4;
  private final DiskLruCache cache;
  private final Clock clock;
  private final int valueCount;
  private final long maxAgeMillis;

  private a(DiskLruCache cache, Clock clock, File directory, int valueCount, long maxAgeMillis) {
    this.cache = cache;
    this.clock = clock;
    this.b_4 = directory;
    this.valueCount = valueCount;
    this.maxAgeMillis = maxAgeMillis;
  }

  /** open: a cache in the directory whose entries live at most maxAge after they were written. */
  public static a i(Clock clock, File directory, int appVersion, int valueCount, long maxSize,
      long maxAge, TimeUnit unit) throws IOException {
    DiskLruCache cache = DiskLruCache.open(directory, appVersion, valueCount, maxSize);
    return new a(cache, clock, directory, valueCount, unit.toMillis(maxAge));
  }

  /** get: the entry's streams and files, or null when absent or past its age. */
  public Snapshot f(String key) throws IOException {
    if (isExpired(key)) {
      cache.remove(key);
      return null;
    }
    DiskLruCache.Snapshot snapshot = cache.get(key);
    if (snapshot == null) {
      return null;
    }
    InputStream[] streams = new InputStream[valueCount];
    URI[] files = new URI[valueCount];
    for (int i = 0; i < valueCount; i++) {
      streams[i] = snapshot.getInputStream(i);
      files[i] = entryFile(key, i).toURI();
    }
    return new Snapshot(streams, files);
  }

  /** edit: an editor for the entry; null while another edit of it is open. */
  public Editor e(String key) throws IOException {
    DiskLruCache.Editor editor = cache.edit(key);
    return editor == null ? null : new Editor(editor, new Entry(key));
  }

  /** remove */
  public boolean v(String key) throws IOException {
    return cache.remove(key);
  }

  /** completeEdit: keeps the written values on success, drops them otherwise. */
  public static void a(a cache, Editor editor, boolean success) throws IOException {
    if (success) {
      editor.editor.commit();
    } else {
      editor.editor.abort();
    }
  }

  /** Removes every entry older than the age limit. */
  public void evictExpired() throws IOException {
    File[] files = b_4.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      String name = file.getName();
      int dot = name.lastIndexOf('.');
      if (dot > 0 && name.endsWith(".0") && isExpired(name.substring(0, dot))) {
        cache.remove(name.substring(0, dot));
      }
    }
  }

  @Override
  public void close() throws IOException {
    cache.close();
  }

  private boolean isExpired(String key) {
    File first = entryFile(key, 0);
    return first.exists() && clock.millis() - first.lastModified() > maxAgeMillis;
  }

  /** DiskLruCache keeps value i of an entry in the file "key.i". */
  private File entryFile(String key, int index) {
    return new File(b_4, key + "." + index);
  }

  public static final class Snapshot {
    /** The values' streams. */
    public final InputStream[] b_4;
    /** The values' files. */
    public final URI[] c;

    Snapshot(InputStream[] streams, URI[] files) {
      this.b_4 = streams;
      this.c = files;
    }
  }

  public static final class Entry {
    /** The entry's key. */
    public final String a_4;

    Entry(String key) {
      this.a_4 = key;
    }
  }

  public static final class Editor {
    final DiskLruCache.Editor editor;
    /** The entry being edited. */
    public final Entry a_4;
    /** hasErrors: a write to one of the values failed. */
    public boolean c;

    Editor(DiskLruCache.Editor editor, Entry entry) {
      this.editor = editor;
      this.a_4 = entry;
    }

    /** newOutputStream: write failures are noted in c instead of thrown. */
    public OutputStream b(int index) throws IOException {
      return new FilterOutputStream(editor.newOutputStream(index)) {
        @Override
        public void write(int oneByte) {
          try {
            out.write(oneByte);
          } catch (IOException e) {
            c = true;
          }
        }

        @Override
        public void write(byte[] buffer, int offset, int length) {
          try {
            out.write(buffer, offset, length);
          } catch (IOException e) {
            c = true;
          }
        }

        @Override
        public void flush() {
          try {
            out.flush();
          } catch (IOException e) {
            c = true;
          }
        }

        @Override
        public void close() {
          try {
            out.close();
          } catch (IOException e) {
            c = true;
          }
        }
      };
    }
  }
}

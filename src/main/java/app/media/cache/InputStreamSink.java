package app.media.cache;

import app.util.FileUtils;
import app.util.ThrowingConsumer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies an input stream into the output stream of a file transfer session.
 */
public final class InputStreamSink implements ThrowingConsumer {

   public final InputStream stream;

   public InputStreamSink(InputStream stream) {
      this.stream = stream;
   }

   @Override
   public final void accept(Object result) throws IOException {
      FileUtils.copyStream(stream, ((y1.c.b.i.b.g) result).e_3);
   }
}

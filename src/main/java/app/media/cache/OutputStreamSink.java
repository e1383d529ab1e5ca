package app.media.cache;

import app.util.FileUtils;
import app.util.ThrowingConsumer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Copies the input stream of a file transfer session into an output stream.
 */
public final class OutputStreamSink implements ThrowingConsumer {

   public final OutputStream stream;

   public OutputStreamSink(OutputStream stream) {
      this.stream = stream;
   }

   @Override
   public final void accept(Object result) throws IOException {
      FileUtils.copyStream(((y1.c.b.i.b.g) result).d, stream);
   }
}

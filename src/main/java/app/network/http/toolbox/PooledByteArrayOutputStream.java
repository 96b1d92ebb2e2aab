/*
 * Buffers written bytes in an array borrowed from a ByteArrayPool instead of a freshly allocated
 * one, growing by swapping in a larger pooled array and giving arrays back to the pool on growth,
 * close and finalization.
 */
package app.network.http.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class implement ByteArrayOutputStream which uses a {@link ByteArrayPool} for resources.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream{

  public final ByteArrayPool pool;

  public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
    this.pool = pool;
    // Asks for at least 256 bytes, so a zero or small size hint still starts with a usable buffer.
    buf = this.pool.getBuf(Math.max(size, 256));
  }

  public final void ensureCapacity(int minCapacity) {
    if (count + minCapacity <= buf.length)
      return;
    // Doubles the needed total: with count 200 and 100 more bytes on a 256-byte buffer, the pool
    // is asked for 600.
    byte[] newBuf = pool.getBuf((count + minCapacity) * 2);
    System.arraycopy(buf, 0, newBuf, 0, count);
    pool.returnBuf(buf);
    buf = newBuf;
  }

  @Override public void close() throws IOException {
    pool.returnBuf(buf);
    buf = null;
    super.close();
  }

  @Override public void finalize() {
    pool.returnBuf(buf);
  }

  @Override
  public synchronized void write(int oneByte) {
    ensureCapacity(1);
    super.write(oneByte);
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int len) {
    ensureCapacity(len);
    super.write(buffer, offset, len);
  }
}

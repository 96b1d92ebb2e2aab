package app.network.http.toolbox;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * Supplies the {@link File} where cache entries will be stored as directory returned by {@code
 * getCacheDir()}.
 */
public class CacheDirSupplier implements DiskBasedCache.FileSupplier {

  public File cacheDir;
  public final Context context;

  /**
   * Initialises this {@link DiskBasedCache.FileSupplier} supplying cache files stored in a folder
   * under the cache directory.
   */
  public CacheDirSupplier(Context context) {
    this.context = context;
    this.cacheDir = null;
  }

  /**
   * The directory is resolved on the first call and the same File is returned afterwards. Nothing
   * here creates the directory on disk.
   */
  @Override
  public File get() {
    if (cacheDir == null) {
      cacheDir = new File(context.getCacheDir(), "volley");
    }
    return cacheDir;
  }
}

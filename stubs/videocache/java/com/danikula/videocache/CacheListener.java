// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the
// members the app calls. Progress of a url's download into the cache.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}

// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the
// members the app calls. Names the cache file of a url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}

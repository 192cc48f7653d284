/*
 * Keeps the set of played item ids as one JSON string in CacheManager under a single key.
 * getPlayedList decodes that string, or returns an empty set when nothing is stored. savePlayed
 * reads, adds one id and writes the whole set back.
 */
package com.bravalia.module.play

import android.text.TextUtils
import com.google.gson.Gson
import com.bravalia.common.storage.CacheManager

object PlayStateMgr {

    private const val CACHE_KEY = "CACHE_HEAD_LINES_PLAY_STATE"

    val gson = Gson()

    fun getPlayedList(): HashSet<String> {
        val json = CacheManager.getString(CACHE_KEY)
        if (TextUtils.isEmpty(json)) {
            return hashSetOf()
        }
        // Ids were written as strings, so the raw HashSet that Gson returns holds String elements.
        return gson.fromJson(json, HashSet::class.java) as HashSet<String>
    }

    fun savePlayed(id: Long) {
        val json = CacheManager.getString(CACHE_KEY)
        var playedIds = hashSetOf<String>()
        if (!TextUtils.isEmpty(json)) {
            playedIds = gson.fromJson(json, HashSet::class.java) as HashSet<String>
        }
        // An id is stored as its decimal text, so 42L becomes "42"; a duplicate leaves the set
        // unchanged.
        playedIds.add("$id")
        CacheManager.saveString(CACHE_KEY, gson.toJson(playedIds))

    }

}

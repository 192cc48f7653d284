package com.bravalia.module.ai.bean

import com.google.gson.Gson

// Field names are the JSON keys Gson reads and writes.
data class TxtStorage(
    val i: Int,
    val c: String
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Returns c from one JSON line; malformed or empty lines give an empty string, never an
         * exception.
         */
        fun analysis(line: String): String {
            return try {
                Gson().fromJson(line, TxtStorage::class.java).c
            } catch (e: Exception) {
                ""
            }
        }
    }
}

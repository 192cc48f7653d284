/*
 * Writes one object with Java serialization to a private file in filesDir and reads it back;
 * failures are printed and become false or null, and readObjectForList narrows the result to a
 * List.
 */
package com.bravalia.common.utils

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 对象序列化到应用私有目录的文件
 */
object SerializableUtil {

    @JvmStatic
    fun saveSerializable(context: Context, obj: Any?, fileName: String): Boolean = try {
        // MODE_PRIVATE replaces any earlier file; an object that cannot be serialized fails here
        // and gives false.
        ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE)).use { it.writeObject(obj) }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * 文件不存在或不能读出时返回null
     */
    @JvmStatic
    fun readSerializable(context: Context, fileName: String): Any? {
        // Checks the same directory that openFileInput reads from.
        if (!File(context.filesDir, fileName).exists()) return null
        return try {
            ObjectInputStream(context.openFileInput(fileName)).use { it.readObject() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only the List type is checked; elements are unchecked, so a wrong element type fails later
     * where an item is used. Null or a non-list gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> readObjectForList(context: Context, fileName: String): List<T> =
        readSerializable(context, fileName) as? List<T> ?: emptyList()
}

/*
 * One type-length-value item from a headset payload, with type and len read as unsigned bytes.
 * value is null when len is 0 or the payload ran short.
 */
package com.bravalia.module.device.headset

data class TLV(
    val type: Int,
    val len: Int,
    val value: ByteArray? = null
) {
    /**
     * Counts the type byte, the length byte and len value bytes. The parser adds this to step to
     * the next item.
     */
    val totalLen: Int
        get() = 1 + 1 + len

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TLV) return false

        if (type != other.type) return false
        if (len != other.len) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + len
        result = 31 * result + (value?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "" + type + ", len=" + len + ", value=${value?.contentToString()})"
    }
}

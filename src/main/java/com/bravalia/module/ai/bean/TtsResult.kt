/*
 * Holds a nullable audio byte array; data-class equality compares that array by reference.
 */
package com.bravalia.module.ai.bean

data class TtsResult(val audio: ByteArray?) {
}

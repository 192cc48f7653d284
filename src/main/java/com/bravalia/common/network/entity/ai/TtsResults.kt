/*
 * Wraps a single audio string, which may be null.
 */
package com.bravalia.common.network.entity.ai

data class TtsResults(val audio: String?)

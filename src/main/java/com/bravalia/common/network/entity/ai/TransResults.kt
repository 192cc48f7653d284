/*
 * Wraps a single text value, which may be null.
 */
package com.bravalia.common.network.entity.ai

data class TransResults(val text: String?)

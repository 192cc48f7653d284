/*
 * Groups the sentence list and the word list of one text result.
 */
package com.bravalia.common.network.entity.ai

data class TextResult(val sentences: List<Sentences>, val words: List<Words>)

/*
 * Holds one audio URL together with a list of novel works.
 */
package com.bravalia.commponent.module.qiwu

data class NovelModel(
        var audioUrl: String,
        var works: List<NovelWorks>
)

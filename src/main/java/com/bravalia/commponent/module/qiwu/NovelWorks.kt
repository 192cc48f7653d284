/*
 * Describes one novel work by its names, author, image, intro, labels, hot value and tip text.
 */
package com.bravalia.commponent.module.qiwu

data class NovelWorks(
       var aipioneerUsername: String,
       var workName: String,
       var authorName: String,
       var image: String,
       var intro: String,
       var labels: Array<String>,
       var hot: Int,
       var tip: String
)

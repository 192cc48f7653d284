/*
 * Holds one piece of text and its translation, both empty by default.
 */
package com.bravalia.module.ai.simInter

data class SimInterTextBean(var data: String = "", var translate: String = "")

package com.obletix.string

/**
 * The words of a text: its runs of characters between white space.
 */
fun String.words(): List<String> = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

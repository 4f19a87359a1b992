package com.squareup.moshi.kotlin.reflect

/**
 * Class.forName yields Class<*>, so narrowing it to an annotation class is unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal val KOTLIN_METADATA = Class.forName("kotlin.Metadata") as Class<out Annotation>

// Sentinel marking a value that was not supplied.
internal val ABSENT_VALUE = Any()

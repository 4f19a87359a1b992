/*
 * Shorthand builders for property delegates backed by the binary preferences store, used as var x
 * by preferences.int(key).
 */
package com.obletix.preferences.binary

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.delegate.BooleanDelegate
import com.obletix.preferences.binary.delegate.IntDelegate
import com.obletix.preferences.binary.delegate.NullableBooleanDelegate
import com.obletix.preferences.binary.delegate.NullableStringDelegate
import com.obletix.preferences.binary.delegate.PersistableDelegate
import com.obletix.preferences.binary.delegate.StringDelegate

/**
 * A default applies only while the key is absent and is never written to the store.
 */
fun Preferences.boolean(key: String, default: Boolean = false) = BooleanDelegate(this, key, default)

/**
 * The nullable forms take no default, and an absent key reads as null.
 */
fun Preferences.nullableBoolean(key: String) = NullableBooleanDelegate(this, key)

fun Preferences.int(key: String, default: Int = 0) = IntDelegate(this, key, default)

fun Preferences.string(key: String, default: String = "") = StringDelegate(this, key, default)

fun Preferences.nullableString(key: String) = NullableStringDelegate(this, key)

fun Preferences.persistable(key: String) = PersistableDelegate(this, key)

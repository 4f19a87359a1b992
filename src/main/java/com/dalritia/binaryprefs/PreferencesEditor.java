/*
 * Redeclares SharedPreferences.Editor's chainable setters and clear so they return
 * PreferencesEditor, so a chain of calls keeps this type instead of falling back to the plain
 * editor.
 */
package com.dalritia.binaryprefs;

import android.content.SharedPreferences;

import java.util.Set;

@SuppressWarnings("unused")
public interface PreferencesEditor extends SharedPreferences.Editor {

    @Override
    PreferencesEditor putString(String key, String value);

    @Override
    PreferencesEditor putStringSet(String key, Set<String> values);

    @Override
    PreferencesEditor putInt(String key, int value);

    @Override
    PreferencesEditor putLong(String key, long value);

    @Override
    PreferencesEditor putFloat(String key, float value);

    @Override
    PreferencesEditor putBoolean(String key, boolean value);

    /**
     * remove and the remaining inherited methods are not redeclared, so remove still returns the
     * plain SharedPreferences.Editor type.
     */
    @Override
    PreferencesEditor clear();

}

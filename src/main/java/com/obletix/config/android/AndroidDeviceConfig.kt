/*
 * Declares an empty class with no members or parameters.
 */
package com.obletix.config.android

class AndroidDeviceConfig constructor()

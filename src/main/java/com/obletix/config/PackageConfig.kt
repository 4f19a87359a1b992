/*
 * Exposes the app's package name and its build flavour to callers.
 */
package com.obletix.config

import com.obletix.environment.BuildFlavour

interface PackageConfig {
    val packageName: String
    val flavour: BuildFlavour
}

// Stand-in for Spectrum's PNG plugin (com.facebook.spectrum:spectrum-png, not served here): registers no native PNG codec, so PNG sources are left to the other plugins.
package com.facebook.spectrum.plugins

class SpectrumPluginPng : SpectrumPlugin() {

    override fun createPlugin(): Long = 0L

    override fun ensureLoadedAndInitialized() {}

    companion object {
        private val instance = SpectrumPluginPng()

        @JvmStatic
        fun get(): SpectrumPluginPng = instance
    }
}

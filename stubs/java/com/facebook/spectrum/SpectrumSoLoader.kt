// Stand-in for Spectrum's native library loader: the native libraries are Android builds that this host can't
// load; the transcoder stand-in (SpectrumHybrid) needs none.
package com.facebook.spectrum

import android.content.Context

class SpectrumSoLoader {
    companion object {
        @JvmStatic
        fun init(context: Context) {}

        @JvmStatic
        fun loadLibrary(name: String) {}
    }
}

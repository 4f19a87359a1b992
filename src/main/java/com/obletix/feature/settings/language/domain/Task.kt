/*
 * Sealed set of payload-free commands, all data objects: a plain Init, a System check, a Supported
 * init and two navigation targets.
 */
package com.obletix.feature.settings.language.domain

sealed class Task {
    data object Init: Task()
    
    sealed class System: Task() {
        data object Check: System()
    }

    sealed class Navigate: Task() {
        data object LanguageSettings: Navigate()
        data object Exit: Navigate()
    }

    sealed class Supported: Task() {
        data object Init: Supported()
    }
}

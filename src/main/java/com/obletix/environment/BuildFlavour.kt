/*
 * Enumerates four build flavours; their declaration order fixes each constant's ordinal.
 */
package com.obletix.environment

enum class BuildFlavour {
    Global,
    Google,
    Labs,
    Sandbox
}

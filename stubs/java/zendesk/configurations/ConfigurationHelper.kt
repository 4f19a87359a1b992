// Stand-in for the Zendesk SDK configurations module (not served here): only what zendesk/chat calls.
package zendesk.configurations

class ConfigurationHelper private constructor() {

    /** The first configuration in the list that is an instance of the type, or null (also for a null list). */
    fun <E : Configuration> findConfigForType(configurations: List<Configuration?>?, type: Class<E>): E? =
        configurations?.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    companion object {
        private val INSTANCE = ConfigurationHelper()

        @JvmStatic
        fun get(): ConfigurationHelper = INSTANCE
    }
}

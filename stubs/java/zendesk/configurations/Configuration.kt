// Stand-in for the Zendesk SDK configurations module (not served here): only what zendesk/chat calls.
package zendesk.configurations

/** Something that can hand over the list of configurations it stands for. */
interface Configuration {

    fun getConfigurations(): List<Configuration>
}

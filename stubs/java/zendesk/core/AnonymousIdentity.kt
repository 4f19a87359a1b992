// Stand-in for the Zendesk core SDK (not served here): a user known by name and e-mail, without a sign-in token.
package zendesk.core

interface Identity

class AnonymousIdentity private constructor(val name: String?, val email: String?) : Identity {

    class Builder {
        private var name: String? = null
        private var email: String? = null

        fun withNameIdentifier(name: String?) = apply { this.name = name }
        fun withEmailIdentifier(email: String?) = apply { this.email = email }
        fun build() = AnonymousIdentity(name, email)
    }

    override fun toString() = "${name.orEmpty()} <${email.orEmpty()}>"
}

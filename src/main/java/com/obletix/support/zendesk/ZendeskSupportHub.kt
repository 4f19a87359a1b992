package com.obletix.support.zendesk

import android.content.Context

import com.obletix.R
import com.obletix.config.ApplicationConfig
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.support.SupportHub

import zendesk.chat.Chat
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.messaging.MessagingActivity
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity

/**
 * Support on Zendesk: the help center of the app's Zendesk account, and a new request as a chat
 * (the in-tree Zendesk chat engine). Both are opened for the signed-in user: the profile's name and
 * e-mail, the phone number the user registered with, and a note with the app version and user id.
 */
class ZendeskSupportHub(
    private val application: ApplicationConfig,
    private val context: Context,
    private val registration: RegistrationPreferences,
    private val user: UserPreferences
) : SupportHub {

    init {
        Zendesk.INSTANCE.init(
            context,
            context.getString(R.string.zendesk_url),
            context.getString(R.string.zendesk_application_id),
            context.getString(R.string.zendesk_client_id)
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)
        Chat.INSTANCE.init(context, context.getString(R.string.zendesk_chat_account_key))
    }

    override fun showHelpCenter() {
        identify()
        HelpCenterActivity.builder().withEngines(ChatEngine.engine()).show(context)
    }

    override fun newRequest() {
        identify()
        MessagingActivity.builder().withEngines(ChatEngine.engine()).show(context)
    }

    private fun identify() {
        val profile = user.profile
        val name = listOfNotNull(profile.firstName, profile.lastName).joinToString(" ").ifEmpty { null }
        // The number signed in with on this device, else the profile's.
        val phone = if (registration.phone.isNotEmpty()) "+${registration.country.prefix} ${registration.phone}"
            else profile.phone.number.takeIf { it.isNotEmpty() }?.let { "+${profile.phone.country.prefix} $it" }
        Zendesk.INSTANCE.identity = AnonymousIdentity.Builder()
            .withNameIdentifier(name)
            .withEmailIdentifier(profile.email)
            .build()
        val visitorInfo = VisitorInfo.builder().withName(name).withEmail(profile.email).withPhoneNumber(phone).build()
        Chat.INSTANCE.chatProvidersConfiguration = ChatProvidersConfiguration.builder().withVisitorInfo(visitorInfo).build()
        Chat.INSTANCE.providers()?.profileProvider()?.apply {
            setVisitorInfo(visitorInfo, null)
            setVisitorNote(
                listOf(
                    context.getString(R.string.help_body_version, application.applicationVersionName),
                    context.getString(R.string.help_body_bee_id, profile.id.toString())
                ).joinToString("\n"),
                null
            )
        }
    }
}

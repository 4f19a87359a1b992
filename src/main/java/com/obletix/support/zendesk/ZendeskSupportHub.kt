// Stand-in for the Zendesk support SDK hub (help center and chat requests), which is not served here: it opens the FAQ link and a support e-mail instead.
package com.obletix.support.zendesk

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obletix.R
import com.obletix.config.ApplicationConfig
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.support.SupportHub

class ZendeskSupportHub(
    private val application: ApplicationConfig,
    private val context: Context,
    private val registration: RegistrationPreferences,
    private val user: UserPreferences
) : SupportHub {

    override fun showHelpCenter() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.feature_settings_faq_link)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun newRequest() {
        val body = listOf(
            context.getString(R.string.help_body_version, application.applicationVersionName),
            context.getString(R.string.help_body_bee_id, user.profile.id.toString())
        ).joinToString("\n")
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.help_email)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.help_subject))
            .putExtra(Intent.EXTRA_TEXT, body)
        val chooser = Intent.createChooser(email, context.getString(R.string.help_email_client_chooser))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}

package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ShareCompat

import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.navigation.conductor.R

/**
 * Opens an email chooser pre-filled with app, device and profile details, then removes itself from
 * the router.
 */
class SupportHelpController(args: Bundle? = null) : Controller(args) {

    /**
     * Only a loading layout is shown, since the screen is popped right after attach.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View = inflater.inflate(R.layout.screen_loading, container, false)

    /**
     * Nothing is shared unless the context is an ActivityComponentHolder.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        (context as? ActivityComponentHolder)?.let { holder ->
            val component = holder.component
            val body = component.getBody
            ShareCompat.IntentBuilder.from(activity!!).apply {
                setType("message/rfc822")
                addEmailTo(context.getString(R.string.help_email))
                setSubject(context.getString(R.string.help_subject))
                setHtmlText(body)
                // The plain-text copy drops the HTML breaks and keeps the newlines the joiner
                // adds.
                setText(body.replace("<br />", ""))
                setChooserTitle(R.string.help_email_client_chooser)
            }.startChooser()
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Posting defers the pop until attach has finished, so the router is not changed during
        // its own attach.
        view.post { router.popCurrentController() }
    }

    private val ActivityComponent.getBody: String get() {
        val application = applicationConfig
        val preferences = userPreferences
        // The leading empty entry makes the body start with a blank line before the details.
        return listOf(
            "",
            activity!!.getString(R.string.help_body_version, application.applicationVersionName),
            activity!!.getString(R.string.help_body_device, String.format("%s %s (%s)", Build.MANUFACTURER, Build.BRAND, Build.MODEL)),
            preferences.profile.let { activity!!.getString(R.string.help_body_phone_number, String.format("+%s %s", it.phone.country.prefix, it.phone.number)) },
            preferences.profile.id.let { activity!!.getString(R.string.help_body_bee_id, it.toString()) }
        ).filterNotNull().joinToString("<br />\n")
    }
}

/*
 * Holds chat screen settings that cannot change after build: four feature flags, a set of chat
 * menu actions and the status of four pre-chat form fields. The mutable Builder gathers values as
 * PreChatFormFieldStatus, and the constructor converts them to FormField.Status. builder(previous)
 * converts them back so an existing configuration can be copied and altered. from picks a
 * ChatConfiguration out of a list and falls back to all defaults.
 */
package zendesk.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zendesk.configurations.Configuration;
import zendesk.configurations.ConfigurationHelper;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ChatConfiguration implements Configuration {
    private final boolean agentAvailabilityEnabled;
    private final boolean preChatFormEnabled;
    private final boolean transcriptEnabled;
    private final boolean offlineFormEnabled;
    private final Set<ChatMenuAction> chatMenuActions;

    private final FormField.Status nameFieldStatus;
    private final FormField.Status emailFieldStatus;
    private final FormField.Status phoneFieldStatus;
    private final FormField.Status departmentFieldStatus;

    private ChatConfiguration(Builder builder) {
        agentAvailabilityEnabled = builder.agentAvailabilityEnabled;
        preChatFormEnabled = builder.preChatFormEnabled;
        transcriptEnabled = builder.transcriptEnabled;
        offlineFormEnabled = builder.offlineFormEnabled;
        // The builder's list is copied into a new set, so an action passed twice is kept once and
        // its original order is lost. The getter returns this set itself, not a copy.
        chatMenuActions = new HashSet<>(builder.chatMenuActions);
        // mapStatus switches on the builder value, so a null status set through a
        // with...FieldStatus method throws NullPointerException here, when build runs.
        nameFieldStatus = mapStatus(builder.nameFieldStatus);
        emailFieldStatus = mapStatus(builder.emailFieldStatus);
        phoneFieldStatus = mapStatus(builder.phoneFieldStatus);
        departmentFieldStatus = mapStatus(builder.departmentFieldStatus);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a copy of a provided configuration if not null, otherwise return new builder.
     *
     * @param previousChatConfiguration the configuration to be copied
     * @return the new builder.
     */
    public static Builder builder(ChatConfiguration previousChatConfiguration) {
        // Starts from defaults, so a null previous configuration gives the same builder as
        // builder().
        Builder builder = builder();
        if (previousChatConfiguration != null) {
            builder.agentAvailabilityEnabled = previousChatConfiguration.agentAvailabilityEnabled;
            builder.transcriptEnabled = previousChatConfiguration.transcriptEnabled;
            builder.preChatFormEnabled = previousChatConfiguration.preChatFormEnabled;
            builder.offlineFormEnabled = previousChatConfiguration.offlineFormEnabled;

            // The set becomes a list to fit the builder field. Its order follows the set's
            // iteration order, not the order first passed in.
            builder.chatMenuActions = new ArrayList<>(previousChatConfiguration.chatMenuActions);

            // map is the inverse of mapStatus, so a round trip leaves each of REQUIRED, HIDDEN and
            // OPTIONAL unchanged.
            builder.nameFieldStatus = map(previousChatConfiguration.nameFieldStatus);
            builder.emailFieldStatus = map(previousChatConfiguration.emailFieldStatus);
            builder.phoneFieldStatus = map(previousChatConfiguration.phoneFieldStatus);
            builder.departmentFieldStatus = map(previousChatConfiguration.departmentFieldStatus);
        }
        return builder;
    }

    static ChatConfiguration from(List<Configuration> configurations) {
        // When the lookup returns null, a configuration with every builder default is returned, so
        // callers never get null from this method.
        ChatConfiguration configuration = ConfigurationHelper.get().findConfigForType(configurations, ChatConfiguration.class);
        return configuration == null ? new Builder().build() : configuration;
    }

    @Override
    public List<Configuration> getConfigurations() {
        // An immutable one-item list holding only this object, cast so the list has the declared
        // element type.
        return Collections.singletonList((Configuration) this);
    }

    boolean isAgentAvailabilityEnabled() {
        return agentAvailabilityEnabled;
    }

    boolean isPreChatFormEnabled() {
        return preChatFormEnabled;
    }

    boolean isOfflineFormEnabled() {
        return offlineFormEnabled;
    }

    Set<ChatMenuAction> getChatMenuActions() {
        return chatMenuActions;
    }

    FormField.Status getNameFieldStatus() {
        return nameFieldStatus;
    }

    FormField.Status getEmailFieldStatus() {
        return emailFieldStatus;
    }

    FormField.Status getPhoneFieldStatus() {
        return phoneFieldStatus;
    }

    FormField.Status getDepartmentFieldStatus() {
        return departmentFieldStatus;
    }

    boolean isTranscriptEnabled() {
        return transcriptEnabled;
    }

    private static FormField.Status mapStatus(PreChatFormFieldStatus status) {
        // Any value other than REQUIRED or HIDDEN falls to the shared default branch and becomes
        // OPTIONAL. A null value throws NullPointerException.
        switch (status) {
            case REQUIRED:
                return FormField.Status.REQUIRED;
            case HIDDEN:
                return FormField.Status.HIDDEN;
            case OPTIONAL:
            default:
                return FormField.Status.OPTIONAL;
        }
    }

    private static PreChatFormFieldStatus map(FormField.Status status) {
        switch (status) {
            case REQUIRED:
                return PreChatFormFieldStatus.REQUIRED;
            case HIDDEN:
                return PreChatFormFieldStatus.HIDDEN;
            case OPTIONAL:
            default:
                return PreChatFormFieldStatus.OPTIONAL;
        }
    }

    /**
     * Chat configuration builder
     */
    public static class Builder {
        /**
         * Defaults are every flag on, every menu action listed and every form field OPTIONAL. from
         * falls back to these.
         */
        private boolean agentAvailabilityEnabled = true;
        private boolean preChatFormEnabled = true;
        private boolean offlineFormEnabled = true;
        private boolean transcriptEnabled = true;

        /**
         * A fixed-size list over a fresh values() array. The builder only replaces this list and
         * never edits it.
         */
        private List<ChatMenuAction> chatMenuActions = Arrays.asList(ChatMenuAction.values());

        private PreChatFormFieldStatus nameFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus emailFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus phoneFieldStatus = PreChatFormFieldStatus.OPTIONAL;
        private PreChatFormFieldStatus departmentFieldStatus = PreChatFormFieldStatus.OPTIONAL;

        private Builder() {
        }

        public Builder withAgentAvailabilityEnabled(boolean agentAvailabilityEnabled) {
            this.agentAvailabilityEnabled = agentAvailabilityEnabled;
            return this;
        }

        public Builder withTranscriptEnabled(boolean transcriptEnabled) {
            this.transcriptEnabled = transcriptEnabled;
            return this;
        }

        /**
         * Enables/Disables the offline form
         *
         * @param offlineFormEnabled Set false to disable offline messages
         * @return this instance.
         */
        public Builder withOfflineFormEnabled(boolean offlineFormEnabled) {
            this.offlineFormEnabled = offlineFormEnabled;
            return this;
        }

        /**
         * Enables/Disables the pre-chat form
         *
         * @param preChatFormEnabled Set true to enable the pre-chat form
         * @return this instance.
         */
        public Builder withPreChatFormEnabled(boolean preChatFormEnabled) {
            this.preChatFormEnabled = preChatFormEnabled;
            return this;
        }

        /**
         * Sets chat menu actions.
         *
         * @param chatMenuActions to be shown in the menu
         * @return this instance.
         */
        public Builder withChatMenuActions(ChatMenuAction... chatMenuActions) {
            // The list is reset first, so a null array, or one holding any null element, leaves
            // the menu empty instead of keeping earlier actions. For example, one valid action
            // plus a null gives no actions, and so does a call with no arguments.
            this.chatMenuActions = Collections.emptyList();
            if (chatMenuActions != null && !Arrays.asList(chatMenuActions).contains(null)) {
                // The list wraps the caller's array directly, so changing that array before build
                // changes what gets built. build then copies the values into a set.
                this.chatMenuActions = Arrays.asList(chatMenuActions);
            }

            return this;
        }

        /**
         * Sets the name field status
         *
         * @param nameFieldStatus the status of the name field.
         * @return this instance.
         */
        public Builder withNameFieldStatus(PreChatFormFieldStatus nameFieldStatus) {
            // There is no null check here or in the other field setters, so a null status only
            // fails later, in build.
            this.nameFieldStatus = nameFieldStatus;
            return this;
        }

        /**
         * Sets the email field status
         *
         * @param emailFieldStatus the status of the email field.
         * @return this instance.
         */
        public Builder withEmailFieldStatus(PreChatFormFieldStatus emailFieldStatus) {
            this.emailFieldStatus = emailFieldStatus;
            return this;
        }

        /**
         * Sets the phone field status
         *
         * @param phoneFieldStatus the status of the phone field.
         * @return this instance.
         */
        public Builder withPhoneFieldStatus(PreChatFormFieldStatus phoneFieldStatus) {
            this.phoneFieldStatus = phoneFieldStatus;
            return this;
        }

        /**
         * Sets the department field status
         *
         * @param departmentFieldStatus the status of the department field.
         * @return this instance.
         */
        public Builder withDepartmentFieldStatus(PreChatFormFieldStatus departmentFieldStatus) {
            this.departmentFieldStatus = departmentFieldStatus;
            return this;
        }

        /**
         * Builds a new {@link ChatConfiguration} instance
         *
         * @return a new {@link ChatConfiguration} instance
         */
        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}

package zendesk.chat;

/**
 * getChatSettings can be null before settings arrive. Observing the settings reports both their
 * arrival and later dashboard changes.
 */
public interface SettingsProvider {

    /**
     * Retrieves current chat settings from NodeDB if they are available
     *
     * @return {@link ChatSettings} containing the account chat settings. Will return {@code null}
     * if they are not yet available.
     */
    ChatSettings getChatSettings();

    /**
     * Register an `Observer` on the lifecycle of {@link ChatSettings}. Settings can be updated on the zendesk dashboard and
     * this observer will tell you exactly when the settings have been updated.
     *
     * @param observationScope The ObservationScope that defines the lifecycle for this observation
     * @param observer The Observer that will get ticked when settings changes have been made
     */
    void observeChatSettings(ObservationScope observationScope, Observer<ChatSettings> observer);
}

package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

/**
 * Interface class used to peform various profile specific operations. For example, set and retrieve
 * the {@link VisitorInfo} for the current visitor, add and remove tags, add and remove notes, track path, etc.
 */
public interface ProfileProvider {

    /**
     * Sets visitor information on a given {@link VisitorInfo} object.
     *
     * @param visitorInfo {@link VisitorInfo} containing profile data about the visitor
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     */
    void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback);


    /**
     * Returns a {@link VisitorInfo} on which one can make modifications and then pass
     * to {@link #setVisitorInfo(VisitorInfo, ZendeskCallback)}.
     *
     * Will return <code>null</code> if there is no visitor info set
     *
     * @return {@link VisitorInfo} for the current visitor
     */
    VisitorInfo getVisitorInfo();

    /**
     * Observe the visitor info.
     *
     * @param scope {@link ObservationScope} that defines the lifecycle for this observation.
     * @param observer {@link Observer} that will get ticked when an update to the visitor info is pushed.
     */
    void observeVisitorInfo(ObservationScope scope, Observer<VisitorInfo> observer);

    /**
     * Adds a set of tags to a visitor's profile
     *
     * @param tags A set of tags that will be added to a visitor's profile
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     */
    void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback);

    /**
     * Removes a set of tags from a visitor's profile
     *
     * @param tags A set of tags that will be removed from a visitor's profile
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     */
    void removeVisitorTags(List<String> tags, ZendeskCallback<Void> callback);

    /**
     * Append an additional note to any existing notes.
     *
     * @param note string of notes for a visitor
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     * @deprecated Using this method will add a note, one can read more in the documentation {@link #setVisitorNote(String, ZendeskCallback)}
     */
    @Deprecated()
    void appendVisitorNote(String note, ZendeskCallback<Void> callback);

    /**
     * Append an additional note to any existing notes.
     *
     * @param note string of notes for a visitor
     */
    void appendVisitorNote(String note);

    /**
     * Set notes on a visitor's profile
     *
     * @param note String of notes for a visitor
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     * @deprecated Using this method will set a note rather than adding one
     * ex. setting a note first and then adding a note will result in your final note remaining as just the latest one
     * the way to add a note is by using {@link #appendVisitorNote(String, ZendeskCallback)} or its non-callback version
     *
     * Entire purpose of a note is that we append notes on the backend to give an agent
     * a sense of what a visitor has done on your site, a better way to think of notes is to think of a log, not a description
     * it will be less confusing and more straightforward
     */
    @Deprecated()
    void setVisitorNote(String note, ZendeskCallback<Void> callback);

    /**
     * Set notes on a visitor's profile
     *
     * @param note String of notes for a visitor
     */
    void setVisitorNote(String note);

    /**
     * Clears the visitor's note on the Zendesk backend. Clearing the note will erase any notes left on the
     * visitor in this session.
     *
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     */
    void clearVisitorNotes(ZendeskCallback<Void> callback);

    /**
     * Provide information about the path the visitor has taken.
     * This is used periodically to capture accurate analytics data.
     *
     * @param visitorPath {@link VisitorPath} containing information about path taken
     * @param callback {@link ZendeskCallback} used to report back the status of
     *                                        the request.
     */
    void trackVisitorPath(VisitorPath visitorPath, ZendeskCallback<Void> callback);
}

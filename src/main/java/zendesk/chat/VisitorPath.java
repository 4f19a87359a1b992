/*
 * Pairs a title with a second string. The one-argument create fills that string with the current
 * time as a formatted timestamp instead of a URL.
 */
package zendesk.chat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VisitorPath {

    /**
     * Formats in the default time zone with a numeric offset such as +0000.
     */
    private static final DateFormat ISO_8601_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public static VisitorPath create(String title) {
        // The formatted current time is stored in the url field.
        return new VisitorPath(title, ISO_8601_DATE_FORMAT.format(new Date()));
    }

    public static VisitorPath create(String title, String url) {
        return new VisitorPath(title, url);
    }

    private final String title;
    private final String url;

    private VisitorPath(String title, String url) {
        this.title = title;
        this.url = url;
    }

    String getTitle() {
        return title;
    }

    String getUrl() {
        return url;
    }
}

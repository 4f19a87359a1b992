/*
 * Stores OkHttp cookies in BaseStorage, with one entry per host. saveFromResponse replaces a
 * host's stored list with the cookies from the latest response. loadForRequest returns only
 * cookies that have not expired, and writes the pruned list back only when it dropped at least one
 * cookie.
 */
package zendesk.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

class PersistentCookieJar implements CookieJar {

    private static class Data {
        private final List<Cookie> cookies;
        private Data(List<Cookie> cookies) {
            this.cookies = cookies;
        }
    }

    private final BaseStorage baseStorage;

    PersistentCookieJar(BaseStorage baseStorage) {
        this.baseStorage = baseStorage;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The whole list for the host is replaced, so cookies saved from an earlier response and
        // missing from this one are lost.
        baseStorage.put(
                getStorageEntryKey(url),
                new Data(cookies)
        );
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Data data = baseStorage.get(getStorageEntryKey(url), Data.class);
        if (data != null && data.cookies != null) {
            List<Cookie> cookies = data.cookies;
            List<Cookie> retained = new ArrayList<>();
            boolean hasChanges = false;
            //Remove the expired cookies
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                // A cookie whose expiry equals the current time is treated as expired and dropped.
                if (cookie.expiresAt() > now) {
                    retained.add(cookie);
                } else {
                    hasChanges = true;
                }
            }
            // Storage is rewritten only when a cookie was dropped, so a load with nothing expired
            // writes nothing.
            if (hasChanges) {
                baseStorage.put(getStorageEntryKey(url), new Data(retained));
            }
            return retained;
        } else {
            return Collections.emptyList();
        }
    }

    private static String getStorageEntryKey(HttpUrl httpUrl) {
        // The key uses only the host, so URLs that differ only in scheme, port or path share one
        // cookie list.
        return String.format("host_cookies: %s", httpUrl.host());
    }
}

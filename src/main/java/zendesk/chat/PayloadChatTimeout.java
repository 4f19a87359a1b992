/*
 * Builds the write that sets disconnect_timeout under the path root.livechat.profile, storing the
 * value in seconds. defaultValues supplies 60 minutes, which is serialised as 3600 under the key
 * "disconnect_timeout$int".
 */
package zendesk.chat;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class PayloadChatTimeout {

    private static final List<String> PATH = Arrays.asList("root", "livechat", "profile");

    static PathValue defaultValues() {
        return new PathValue(PATH, new PayloadChatTimeout(60, TimeUnit.MINUTES));
    }

    @SerializedName("disconnect_timeout$int")
    private final long timeout;

    private PayloadChatTimeout(int timeout, TimeUnit unit) {
        // Always converts to seconds: TimeUnit.SECONDS.convert(60, MINUTES) gives 3600.
        this.timeout = TimeUnit.SECONDS.convert(timeout, unit);
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        PayloadChatTimeout that = (PayloadChatTimeout) o;

        return timeout == that.timeout;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the long into the low ones, the same way Long.hashCode does.
        return (int) (timeout ^ (timeout >>> 32));
    }
}

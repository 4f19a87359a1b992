package zendesk.chat;

import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Allows {@link ChatLog} instances to be blacklisted by id, persisting the ids in storage.
 */
@ChatSdkScope
class ChatLogBlacklister {

    private static final String BLACKLISTED_LOG_IDS_KEY = "blacklisted_log_ids";

    private final BaseStorage baseStorage;
    private final Set<String> blacklistedLogIds;

    ChatLogBlacklister(BaseStorage baseStorage) {
        this.baseStorage = baseStorage;
        // Reads the stored CSV once at construction. After that the in-memory set is the source
        // for lookups, and storage is only written to.
        this.blacklistedLogIds = new HashSet<>(StringUtils.fromCsv(baseStorage.get(BLACKLISTED_LOG_IDS_KEY)));
    }

    /** Blacklists the {@link ChatLog} provided. */
    void blacklist(ChatLog log) {
        // add returns false for an id already present, so storage is rewritten only when the set
        // grows. The whole set is written each time, in HashSet order.
        if(blacklistedLogIds.add(log.getId())) {
            baseStorage.put(BLACKLISTED_LOG_IDS_KEY, StringUtils.toCsvString(new ArrayList<>(blacklistedLogIds)));
        }
    }

    /** Returns {@code true} if the {@link ChatLog} is blacklisted, otherwise returns {@code false}. */
    boolean isBlackListed(ChatLog log) {
        return blacklistedLogIds.contains(log.getId());
    }
}

/*
 * Persists the chat machine id and authentication wrapper in one BaseStorage, each under its own
 * key, and ties that storage to one account. The constructor does a one-time setup. It first moves
 * a machine id left in the older storage into the current one. It then records a SHA-512 hash of
 * the configured account key, and wipes every stored value when a different account's hash is
 * found. After that, the save, load and clear methods are plain key operations, and
 * clearIdentityStorage removes both identity entries while keeping the account hash.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.DigestUtils;
import com.zendesk.util.StringUtils;

@ChatProvidersScope
class ChatProvidersStorage implements MachineIdStorage, AuthenticationStorage {

    private static final String LOG_TAG = "ChatProvidersStorage";
    private static final String MACHINE_ID_KEY = "machine_id";
    private static final String AUTHENTICATION_KEY = "authentication_key";
    private static final String ACCOUNT_KEY = "account_key";
    private static final String V1_MACHINE_ID_KEY = "stored_machine_id";

    private final BaseStorage baseStorage;

    ChatProvidersStorage(BaseStorage v1Storage, BaseStorage baseStorage, ChatConfig chatConfig) {
        this.baseStorage = baseStorage;
        // Only this hash is stored under ACCOUNT_KEY, so the checks below compare hashes, never
        // the raw key.
        final String hashedAccountKey = DigestUtils.sha512(chatConfig.getAccountKey());
        final String storedAccountHash = baseStorage.get(ACCOUNT_KEY);
        final String v1MachineId = v1Storage.get(V1_MACHINE_ID_KEY);
        // migrate the machine id from the old storage unless one is already stored
        if (StringUtils.hasLength(v1MachineId) && StringUtils.isEmpty(baseStorage.get(MACHINE_ID_KEY))) {
            baseStorage.put(MACHINE_ID_KEY, v1MachineId);
            v1Storage.remove(V1_MACHINE_ID_KEY);
            Logger.i(LOG_TAG, "Machine id successfully migrated");
        }
        // Migration runs before the account check, so a machine id migrated just above is wiped
        // too when the stored hash does not match.
        if (StringUtils.isEmpty(storedAccountHash)) {
            baseStorage.put(ACCOUNT_KEY, hashedAccountKey);
        } else if (!storedAccountHash.equals(hashedAccountKey)) {
            // if the hashes don't match nuke everything and start fresh
            baseStorage.clear();
            // clear() also removes the account hash, so it has to be written again for the current
            // account.
            baseStorage.put(ACCOUNT_KEY, hashedAccountKey);
        }
    }

    @Override
    public void saveMachineId(String machineId) {
        baseStorage.put(MACHINE_ID_KEY, machineId);
    }

    @Override
    public String loadMachineId() {
        return baseStorage.get(MACHINE_ID_KEY);
    }

    @Override
    public void clearMachineId() {
        baseStorage.remove(MACHINE_ID_KEY);
    }

    @Override
    public void saveAuthenticationWrapper(AuthenticationWrapper wrapper) {
        baseStorage.put(AUTHENTICATION_KEY, wrapper);
    }

    @Override
    public AuthenticationWrapper loadAuthenticationWrapper() {
        return baseStorage.get(AUTHENTICATION_KEY, AuthenticationWrapper.class);
    }

    @Override
    public void clearAuthenticationWrapper() {
        baseStorage.remove(AUTHENTICATION_KEY);
    }

    /**
     * Clears all cached identity storage: Machine id and authentication wrapper
     */
    public void clearIdentityStorage(){
        clearMachineId();
        clearAuthenticationWrapper();
    }

}

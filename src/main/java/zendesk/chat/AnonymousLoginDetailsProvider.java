/*
 * Supplies anonymous login details keyed by a stored machine id. If no id is stored at
 * construction, it observes the data store's profile until a profile carries one. It then saves
 * that id, builds the details and stops observing. Otherwise the details are built lazily on first
 * request.
 */
package zendesk.chat;

import com.zendesk.util.StringUtils;

public class AnonymousLoginDetailsProvider implements LoginDetailsProvider {

    private final MachineIdStorage machineIdStorage;
    private final LoginDetailsFactory loginDetailsFactory;
    /**
     * Set either by the profile observer or on the first getLoginDetails call, whichever comes
     * first.
     */
    private LoginDetails loginDetails;

    AnonymousLoginDetailsProvider(final MachineIdStorage machineIdStorage, DataStore dataStore, final LoginDetailsFactory factory) {
        this.machineIdStorage = machineIdStorage;
        this.loginDetailsFactory = factory;

        // The observer is registered only when no machine id is saved yet. Profiles that are null
        // or have an empty machine id are ignored and observation continues.
        if (StringUtils.isEmpty(machineIdStorage.loadMachineId())) {
            final ObservationScope observationScope = new ObservationScope();
            dataStore.getObservableProfile().observe(observationScope, new Observer<DnModels.Profile>() {
                @Override
                public void update(DnModels.Profile profile) {
                    if (profile != null && StringUtils.hasLength(profile.getMachineId())) {
                        machineIdStorage.saveMachineId(profile.getMachineId());
                        loginDetails = factory.buildAnonymousLoginDetails(machineIdStorage.loadMachineId());
                        // Cancelling the scope stops further profile updates once an id has been
                        // saved.
                        observationScope.cancel();
                    }
                }
            });
        }
    }

    @Override
    public void getLoginDetails(CompletionCallback<LoginDetails> callback) {
        // If no profile has supplied an id yet, the details are built from whatever loadMachineId
        // returns now and then kept for every later call.
        if (loginDetails == null) {
            loginDetails = loginDetailsFactory.buildAnonymousLoginDetails(machineIdStorage.loadMachineId());
        }

        callback.onCompleted(loginDetails);
    }
}

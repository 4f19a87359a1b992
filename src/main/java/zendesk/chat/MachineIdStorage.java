/*
 * Stores the single machine ID used for anonymous login. InMemory keeps it in a field, so it is
 * lost with the instance, and loadMachineId returns null before a save or after a clear.
 */
package zendesk.chat;

public interface MachineIdStorage {

    void saveMachineId(String chatKey);

    String loadMachineId();

    void clearMachineId();

    class InMemory implements MachineIdStorage {

        private String machineId = null;

        @Override
        public void saveMachineId(String chatKey) {
            this.machineId = chatKey;
        }

        @Override
        public String loadMachineId() {
            return machineId;
        }

        @Override
        public void clearMachineId() {
            machineId = null;
        }
    }
}

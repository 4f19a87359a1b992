/*
 * Each selection resolves to a department id through getSelectedDepartmentId. NONE yields null,
 * byDepartmentId yields a fixed id, and byDepartmentName looks the id up in the data store's
 * account.
 */
package zendesk.chat;

/*
 * Determines the department to which messages are sent, either by department id
 * or by department name.
 */
abstract class DepartmentSelection {
    /**
     * No department selected.
     */
    static DepartmentSelection NONE = new DepartmentSelection() {
        @Override
        public Long getSelectedDepartmentId() {
            return null;
        }
    };

    static DepartmentSelection byDepartmentId(final long departmentId) {
        return new DepartmentSelection() {
            @Override
            Long getSelectedDepartmentId() {
                return departmentId;
            }
        };
    }

    static DepartmentSelection byDepartmentName(final String departmentName, final DataStore dataStore) {
        return new DepartmentSelection() {
            @Override
            Long getSelectedDepartmentId() {
                // The lookup runs on each call against the current account data, so the result
                // follows account updates. The first exact, case-sensitive name match wins, and
                // the result is null when no department matches.
                Account account = dataStore.getObservableAccount().getData();
                for (Department department : account.getDepartments()) {
                    if (department.getName().equals(departmentName)) {
                        return department.getId();
                    }
                }
                return null;
            }
        };
    }

    abstract Long getSelectedDepartmentId();
}

package zendesk.chat;

/**
 * Offline form model.
 */
public class OfflineForm {

    /**
     * Start building a new {@link OfflineForm}
     *
     * @param message The offline form message
     * @return A builder that can be used to complete the creation of the offline form.
     */
    public static Builder builder(String message) {
        return new Builder(message);
    }

    private final VisitorInfo visitorInfo;
    private final String message;
    /**
     * Boxed so that null means no department id was given.
     */
    private final Long departmentId;
    private final String departmentName;

    private OfflineForm(VisitorInfo visitorInfo, String message, Long departmentId, String departmentName) {
        this.visitorInfo = visitorInfo;
        this.message = message;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
    }

    VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    String getMessage() {
        return message;
    }

    Long getDepartmentId() {
        return departmentId;
    }

    String getDepartmentName() {
        return departmentName;
    }

    /**
     * Builder class for {@link OfflineForm}
     */
    public static class Builder {
        /**
         * The message is fixed when the builder is created; every other field is optional and
         * stays null if not set.
         */
        private final String message;
        private VisitorInfo visitorInfo;
        private String departmentName;
        private Long departmentId;

        private Builder(String message) {
            this.message = message;
        }

        /**
         * Provide visitor information to pre-populate name and email address
         *
         * @param visitorInfo The information about the visitor
         * @return This {@link Builder} instance.
         */
        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        /**
         * Add the name of the department this message should be sent to. This will override any previous calls to {@link Builder#withDepartment(long)}
         *
         * @param departmentName The name of the department
         * @return This {@link Builder} instance.
         */
        public Builder withDepartment(String departmentName) {
            this.departmentName = departmentName;
            // The department id and name are mutually exclusive: setting the name clears the id,
            // so the last call wins.
            this.departmentId = null;
            return this;
        }

        /**
         * Add the id of the department this message should be sent to. This will override any previous calls to {@link Builder#withDepartment(String)}
         *
         * @param departmentId The id of the department
         * @return This {@link Builder} instance.
         */
        public Builder withDepartment(long departmentId) {
            this.departmentId = departmentId;
            // Setting the id clears the name, so at most one of the two is non-null in the built
            // form.
            this.departmentName = null;
            return this;
        }

        /**
         * Build a new {@link OfflineForm} based on the values passed into the builder.
         *
         * @return The new {@link OfflineForm}
         */
        public OfflineForm build() {
            // With neither department call made, both department fields are null.
            return new OfflineForm(visitorInfo, message, departmentId, departmentName);
        }
    }

}

/*
 * Immutable holder of visitor info and a department name, created only through its Builder.
 * builder(existing) seeds a builder from an existing instance, so a caller can change one field
 * and keep the other.
 */
package zendesk.chat;

/**
 * Defines initialisation values to be used by the network layer
 */
public class ChatProvidersConfiguration {
    private final VisitorInfo visitorInfo;
    private final String departmentName;

    private ChatProvidersConfiguration(Builder builder) {
        this.visitorInfo = builder.visitorInfo;
        this.departmentName = builder.departmentName;
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null argument yields the same defaults as builder(). Otherwise both fields are copied as
     * they are, so a null department or null visitor info carries over.
     */
    public static Builder builder(ChatProvidersConfiguration chatProvidersConfiguration) {
        Builder builder = new Builder();
        if (chatProvidersConfiguration != null) {
            builder.withDepartment(chatProvidersConfiguration.getDepartmentName());
            builder.withVisitorInfo(chatProvidersConfiguration.getVisitorInfo());
        }
        return builder;
    }

    public static class Builder {
        private VisitorInfo visitorInfo;
        private String departmentName;

        /**
         * Defaults are a VisitorInfo built from its own builder and no department, so build() with
         * no setters still has a non-null visitor info.
         */
        public Builder() {
            visitorInfo = VisitorInfo.builder().build();
            departmentName = null;
        }

        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public Builder withDepartment(String departmentName) {
            this.departmentName = departmentName;
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration(this);
        }
    }
}

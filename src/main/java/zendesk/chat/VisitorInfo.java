/*
 * Immutable holder for a visitor's name, email and phone number, created only through the nested
 * Builder. The stored fields may be null. The getters pass each field through
 * StringUtils.ensureEmpty, while equals and hashCode compare the raw fields in a null-aware way.
 */
package zendesk.chat;

import com.zendesk.util.StringUtils;

public class VisitorInfo {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the three raw fields of an existing instance so a caller can change one value and
     * build again. A null argument gives an empty builder, the same as builder().
     */
    public static Builder builder(VisitorInfo current) {
        Builder builder = new Builder();
        if (current != null) {
            builder.withName(current.name);
            builder.withEmail(current.email);
            builder.withPhoneNumber(current.phoneNumber);
        }
        return builder;

    }

    private final String name;
    private final String email;
    private final String phoneNumber;

    private VisitorInfo(String name, String email, String phoneNumber) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        // Goes through StringUtils.ensureEmpty instead of returning the raw field that equals and
        // hashCode use.
        return StringUtils.ensureEmpty(name);
    }

    public String getEmail() {
        return StringUtils.ensureEmpty(email);
    }

    public String getPhoneNumber() {
        return StringUtils.ensureEmpty(phoneNumber);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Because classes are compared with getClass, an instance of a subclass never equals a
        // VisitorInfo, even when every field matches.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        VisitorInfo that = (VisitorInfo) object;

        // Two null names match, but a null name and a non-null name do not.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (email != null ? !email.equals(that.email) : that.email != null) {
            return false;
        }
        return phoneNumber != null ? phoneNumber.equals(that.phoneNumber) : that.phoneNumber == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, with 31 as the multiplier and null
        // counted as 0, so equal objects hash alike. For example, all-null fields give 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        return result;
    }

    /**
     * Mutable and unchecked: build accepts any combination of values, including all nulls.
     */
    public static class Builder {
        private String name;
        private String email;
        private String phoneNumber;

        private Builder() {
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, email, phoneNumber);
        }
    }
}

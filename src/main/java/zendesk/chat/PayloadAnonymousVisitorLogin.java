/*
 * Login payload for a visitor identified only by a machine id, serialised by Gson with the JSON
 * keys given in the annotations. The constructor fixes the message type to "register", dt to
 * "mobile", cookie_law to false and source to "android_sdk", and takes every other field from the
 * caller. The getters expose each field for reading.
 */
package zendesk.chat;

import com.google.gson.annotations.SerializedName;

final class PayloadAnonymousVisitorLogin implements LoginDetails {

    @SerializedName("__type")
    private final String type;
    @SerializedName("accountKey")
    private final String accountKey;
    @SerializedName("app_id")
    private final String appId;
    /**
     * Sent as "mID". This is the one field that differs from the authenticated payload, which
     * sends an "idt" token in its place.
     */
    @SerializedName("mID")
    private final String machineId;
    @SerializedName("ua")
    private final String userAgent;
    @SerializedName("dt")
    private final String dt;
    @SerializedName("cookie_law")
    private final boolean cookieLaw;
    @SerializedName("source")
    private final String source;
    @SerializedName("source_ver")
    private final String sourceVersion;
    @SerializedName("ref")
    private final String ref;
    @SerializedName("title")
    private final String title;
    @SerializedName("url")
    private final String url;

    /**
     * Eight positional parameters, seven of them Strings, so passing them in the wrong order still
     * compiles. Callers must keep the order accountKey, appId, machineId, userAgent,
     * sourceVersion, ref, title, url.
     */
    PayloadAnonymousVisitorLogin(String accountKey, String appId, String machineId, String userAgent, String sourceVersion, String ref, String title, String url) {
        // The same fixed values are set for every instance; none of them can be changed by
        // callers.
        this.type = "register";
        this.dt = "mobile";
        this.cookieLaw = false;
        this.accountKey = accountKey;
        this.appId = appId;
        this.machineId = machineId;
        this.userAgent = userAgent;
        this.source = "android_sdk";
        this.sourceVersion = sourceVersion;
        this.ref = ref;
        this.title = title;
        this.url = url;
    }

    String getAccountKey() {
        return accountKey;
    }

    String getAppId() {
        return appId;
    }

    String getMachineId() {
        return machineId;
    }

    String getUserAgent() {
        return userAgent;
    }

    String getSource() {
        return source;
    }

    String getSourceVersion() {
        return sourceVersion;
    }

    String getRef() {
        return ref;
    }

    String getTitle() {
        return title;
    }

    String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Uses the label "VisitorLoginDetail" and Java field names, except app_id, rather than the
        // serialised keys. The authenticated payload prints the same label.
        return "VisitorLoginDetail{" +
                "type='" + type + '\'' +
                ", accountKey='" + accountKey + '\'' +
                ", app_id='" + appId + '\'' +
                ", machineId='" + machineId + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", dt='" + dt + '\'' +
                ", cookieLaw=" + cookieLaw + '\'' +
                ", source=" + source + '\'' +
                ", sourceVersion=" + sourceVersion +
                ", ref=" + ref +
                ", title=" + title +
                ", url=" + url +
                '}';
    }

    String getDt() {
        return dt;
    }

    String getType() {
        return type;
    }

    boolean isCookieLaw() {
        return cookieLaw;
    }
}

/*
 * Holds the account key, app id, visitor path and base URL as given, without checks, behind
 * getters only. The constructor takes accountKey before appId, the reverse of the field order.
 */
package zendesk.chat;

class ChatConfig {
    private final String appId;
    private final String accountKey;
    private final VisitorPath visitorPath;
    private final String baseUrl;

    ChatConfig(String accountKey, String appId, VisitorPath visitorPath, String baseUrl) {
        this.appId = appId;
        this.accountKey = accountKey;
        this.visitorPath = visitorPath;
        this.baseUrl = baseUrl;
    }

    String getAppId() {
        return appId;
    }

    String getAccountKey() {
        return accountKey;
    }

    VisitorPath getVisitorPath() {
        return visitorPath;
    }

    String getBaseUrl() {
        return baseUrl;
    }
}

/*
 * Supplies UserAgentAndClientHeadersInterceptor objects to Dagger. The factory keeps no state, and
 * each get or newInstance call builds a new interceptor with no arguments.
 */
package zendesk.chat;

import dagger.internal.Factory;

public final class UserAgentAndClientHeadersInterceptor_Factory implements Factory<UserAgentAndClientHeadersInterceptor> {

    /**
     * A single shared instance is enough because the factory holds no fields, so create returns
     * this same object every time.
     */
    private static final UserAgentAndClientHeadersInterceptor_Factory INSTANCE
            = new UserAgentAndClientHeadersInterceptor_Factory();

    @Override
    public UserAgentAndClientHeadersInterceptor get() {
        return new UserAgentAndClientHeadersInterceptor();
    }

    public static UserAgentAndClientHeadersInterceptor_Factory create() {
        return INSTANCE;
    }

    public static UserAgentAndClientHeadersInterceptor newInstance() {
        return new UserAgentAndClientHeadersInterceptor();
    }
}

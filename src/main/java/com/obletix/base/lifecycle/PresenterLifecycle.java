package com.obletix.base.lifecycle;

import com.obletix.base.lifecycle.rx.LifecycleTransformer;

public interface PresenterLifecycle {
    <T> LifecycleTransformer<T> bindToLifecycle();

    /**
     * Declared in the order the docs below describe: create, context, view and attach, then detach
     * and teardown in reverse.
     */
    enum Event {
        /**
         * Call when presenter has been created
         */
        ON_CREATE,

        /**
         * Called after {@link ScreenView#onContextAvailable(LifecycleOwner)}
         * because context can be used after this method has been called
         */
        ON_CONTEXT_AVAILABLE,
        /**
         * Call after presenter has been created and provide method to inflate a view
         */
        ON_CREATE_VIEW,
        /**
         * Call when presenter has been created and the view has been inflated
         */
        ON_ATTACH,
        /**
         * Call when presenter should no longer have access to the UI
         */
        ON_DETACH,
        /**
         * Call before presenter removes link to view. It may not have a context
         */
        ON_DESTROY_VIEW,

        /**
         * Called before {@link ScreenView#onContextUnavailable()}
         */
        ON_CONTEXT_UNAVAILABLE,
        /**
         * Call when presenter has completely been destroyed, after
         * {@link Event#ON_DESTROY_VIEW}
         */
        ON_DESTROY
    }
}

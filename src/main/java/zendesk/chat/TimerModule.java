/*
 * Provides a Handler bound to the main looper, and a Timer.Factory built from a given Handler.
 */
package zendesk.chat;

import android.os.Handler;
import android.os.Looper;

import zendesk.messaging.components.Timer;

abstract class TimerModule {

    static Timer.Factory timerFactory(Handler handler) {
        return new Timer.Factory(handler);
    }

    static Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }

}

/*
 * Forwards lifecycle events to MainActivity: ON_START calls onLifecycleStart, ON_STOP calls
 * onLifecycleStop, and every other event does nothing.
 */
package com.obletix;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainActivity_LifecycleAdapter implements GeneratedAdapter {
  final MainActivity mReceiver;

  MainActivity_LifecycleAdapter(MainActivity receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls made for the catch-all pass return at once, so only the pass for the specific event
    // reaches the activity.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is given, it must approve the call before the activity method runs.
      if (!hasLogger || logger.approveCall("onLifecycleStart", 1)) {
        mReceiver.onLifecycleStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onLifecycleStop", 1)) {
        mReceiver.onLifecycleStop();
      }
      return;
    }
  }
}

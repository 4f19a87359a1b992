/*
 * Single-method contract exposing one parameterless init call.
 */
package com.obletix.broadcast;

public interface BroadcastPool {
	void init();
}

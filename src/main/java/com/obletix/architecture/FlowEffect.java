/*
 * Turns one effect value of type F into a Flow of E values.
 */
package com.obletix.architecture;

import kotlinx.coroutines.flow.Flow;

public interface FlowEffect<F, E> {
	Flow<E> effect(F eff);
}

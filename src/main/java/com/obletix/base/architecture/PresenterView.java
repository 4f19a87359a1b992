/*
 * View contract created with a preserved T value and later destroyed.
 */
package com.obletix.base.architecture;

public interface PresenterView<T> {
	void onCreate(T preserved);
	void onDestroy();
}

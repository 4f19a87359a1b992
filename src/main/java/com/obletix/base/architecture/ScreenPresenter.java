/*
 * Presenter contract for attaching a T view, dropping it, and handling back.
 */
package com.obletix.base.architecture;

public interface ScreenPresenter<T> {
	void onTakeView(T view);
	void onDropView();
	boolean onHandleBack();
}

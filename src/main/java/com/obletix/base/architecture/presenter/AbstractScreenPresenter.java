/*
 * Base presenter keeping the attached view in one field, set by onTakeView and cleared by
 * onDropView.
 */
package com.obletix.base.architecture.presenter;

import com.obletix.base.architecture.ScreenPresenter;

public abstract class AbstractScreenPresenter<T> implements ScreenPresenter<T> {
	private T view;

	/**
	 * Returns null before onTakeView or after onDropView.
	 */
	protected final T getView() {
		return this.view;
	}

	@Override
	public void onTakeView(T view) {
		this.view = view;
	}

	@Override
	public void onDropView() {
		this.view = null;
	}

	@Override
	public boolean onHandleBack() {
		return false;
	}

}

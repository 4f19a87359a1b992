package com.obletix.chart.preview;

import com.obletix.base.architecture.ScreenPresenter;

/**
 * The chart preview screen: the model it shows and the presenter its view talks to.
 */
public interface ChartPreviewScreen {

/**
 * Holds two URLs: one to show, and a separate one for sharing.
 */
public interface Model {
	String getUrl();

	String getShareUrl();
}

/**
 * Presenter over an untyped Object view, adding share, close and URL access.
 */
public interface Presenter extends ScreenPresenter<Object> {
	void onShareClicked();

	void onCloseClicked();

	String getUrl();
}
}

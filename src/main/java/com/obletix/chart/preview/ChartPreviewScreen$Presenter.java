package com.obletix.chart.preview;

import com.obletix.base.architecture.ScreenPresenter;

/**
 * Presenter over an untyped Object view, adding share, close and URL access.
 */
public interface ChartPreviewScreen$Presenter extends ScreenPresenter<Object> {
	void onShareClicked();

	void onCloseClicked();

	String getUrl();
}

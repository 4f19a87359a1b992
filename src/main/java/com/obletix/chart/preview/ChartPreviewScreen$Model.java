package com.obletix.chart.preview;

/**
 * Holds two URLs: one to show, and a separate one for sharing.
 */
public interface ChartPreviewScreen$Model {
	String getUrl();

	String getShareUrl();
}

/*
 * Contract to capture an image into a caller-chosen destination file.
 */
package com.obletix.camera.controls;

import java.io.File;

public interface CameraImageControls {
	void takeImage(File destinationFile);
}

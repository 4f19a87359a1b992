/*
 * Contract to start recording with an orientation into a destination file, and to stop recording.
 */
package com.obletix.camera.controls;

import com.obletix.ui.ScreenOrientation;

import java.io.File;

public interface CameraVideoControls {
	void startRecording(com.obletix.ui.ScreenOrientation screenOrientation,
															 File destinationFile);

	void stopRecording();
}

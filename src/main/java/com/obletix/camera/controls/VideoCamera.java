/*
 * Combines camera setup with start and stop video recording in one type.
 */
package com.obletix.camera.controls;

public interface VideoCamera extends CameraInit, CameraVideoControls {}

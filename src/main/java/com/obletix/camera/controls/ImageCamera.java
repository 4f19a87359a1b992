/*
 * Combines camera setup with image capture in one image camera type.
 */
package com.obletix.camera.controls;

public interface ImageCamera extends CameraInit, CameraImageControls {}

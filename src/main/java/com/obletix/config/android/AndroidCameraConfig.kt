/*
 * Implements CameraConfig with no members and a no-argument constructor.
 */
package com.obletix.config.android

import com.obletix.config.CameraConfig

class AndroidCameraConfig constructor() : CameraConfig

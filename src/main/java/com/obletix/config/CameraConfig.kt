/*
 * Marker interface with no members; it declares nothing to implement.
 */
package com.obletix.config

interface CameraConfig

package com.obletix.dependency.dagger

import com.obletix.dependency.ApplicationComponent

/**
 * The application component of the Google Play build, the parent of DaggerGoogleActivityComponent.
 */
interface GoogleApplicationComponent : ApplicationComponent

package com.obletix.dependency.dagger

import com.obletix.dependency.ActivityComponent

/**
 * The activity component of the Google Play build; DaggerGoogleActivityComponent implements it.
 */
interface GoogleActivityComponent : ActivityComponent, MainActivityInjector

/*
 * Implements UriConfig with no members, built by a no-argument constructor.
 */
package com.obletix.config.google

import com.obletix.config.UriConfig

class GoogleUriConfig constructor() : UriConfig

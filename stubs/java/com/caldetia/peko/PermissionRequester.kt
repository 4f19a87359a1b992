// Stand-in for the renamed partner permission SDK com.caldetia.peko (not served here): the requester handle.
package com.caldetia.peko

/**
 * What the factory hands out once the requesting activity is up.
 */
interface PermissionRequester

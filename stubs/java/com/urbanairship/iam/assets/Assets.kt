// Part of the Airship SDK stand-in: the files prepared for an in-app message (none here).
package com.urbanairship.iam.assets

class Assets

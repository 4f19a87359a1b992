// Part of the Airship SDK stand-in: the content of an "html" in-app message, a page's address.
package com.urbanairship.iam.html

import com.urbanairship.iam.DisplayContent

class HtmlDisplayContent(val url: String) : DisplayContent

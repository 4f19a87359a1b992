// Stand-in for firebase-common-ktx's entry point (not served), which its products' extensions hang on.
package com.google.firebase.ktx

object Firebase

/*
 * Implements NetworkConfig, holding the TelephonyManager passed in at construction.
 */
package com.obletix.config.android

import android.telephony.TelephonyManager
import com.obletix.config.NetworkConfig

class AndroidNetworkConfig constructor(private val telephony: TelephonyManager) : NetworkConfig

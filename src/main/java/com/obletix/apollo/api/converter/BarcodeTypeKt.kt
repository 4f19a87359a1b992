package com.obletix.apollo.api.converter

import com.obletix.apollo.type.BarcodeTypeEnum
import com.obletix.barcode.BarcodeType

/**
 * Both enums use the same names for the symbologies; Apollo's UNKNOWN__ becomes UNKNOWN.
 */
fun BarcodeTypeEnum.toBarcodeType(): BarcodeType =
    BarcodeType.values().find { it.name == name } ?: BarcodeType.UNKNOWN

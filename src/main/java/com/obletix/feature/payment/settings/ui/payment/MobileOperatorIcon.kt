/*
 * Draws a mobile operator's logo as a drawable Image, picking the branch of a when by the
 * MobileOperator value. Every listed branch builds the same kind of Image: the caller's modifier,
 * then 8dp of vertical padding, then a fixed height set per logo, with a fixed width on only three
 * operators. Values with no branch fall through to else and draw nothing, so a new operator needs
 * both its own branch and its own drawable.
 */
package com.obletix.feature.payment.settings.ui.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.payment.settings.R
import com.obletix.payment.mobile.MobileOperator

/**
 * The body is the when expression itself, so the result is whatever the chosen branch yields;
 * Image and else both give Unit. In each chain the caller's modifier comes first, so anything the
 * caller sets wraps the padded logo. Padding sits outside the height, so a 40dp logo takes 40 + 8
 * + 8 = 56dp vertically.
 */
@Composable
fun MobileOperatorIcon(
    modifier: Modifier = Modifier,
    operator: MobileOperator
) = when (operator) {
    // 40dp is the height most branches use; the rest below differ only in height or by adding a
    // width.
    MobileOperator.Airtel ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_airtel),
            contentDescription = null
        )
    // AIS uses 30dp, which with the padding gives 30 + 16 = 46dp of vertical space.
    MobileOperator.AIS ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(30.dp),
            painter = painterResource(R.drawable.ic_operator_ais),
            contentDescription = null
        )
    // Each branch passes contentDescription = null, so accessibility services treat the logo as
    // decorative and announce nothing for it.
    MobileOperator.Beeline ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_beeline),
            contentDescription = null
        )
    MobileOperator.DTAC ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_dtac),
            contentDescription = null
        )
    MobileOperator.Etisalat ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_etisalat),
            contentDescription = null
        )
    MobileOperator.Glo ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_glo),
            contentDescription = null
        )
    MobileOperator.GMobile ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_gmobile),
            contentDescription = null
        )
    MobileOperator.Megafon ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_megafon),
            contentDescription = null
        )
    // Mobifone adds width(60.dp) after the height, which gives a 40 by 60dp box; branches without
    // a width leave that axis to the Image's own sizing.
    MobileOperator.Mobifone ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp)
                .width(60.dp),
            painter = painterResource(R.drawable.ic_operator_mobifone),
            contentDescription = null
        )
    // MTC and MTN, the next branch, use the smallest height, 16dp, which comes to 32dp in total
    // with the padding.
    MobileOperator.MTC ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(16.dp),
            painter = painterResource(R.drawable.ic_operator_mtc),
            contentDescription = null
        )
    MobileOperator.MTN ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(16.dp),
            painter = painterResource(R.drawable.ic_operator_mtn),
            contentDescription = null
        )
    // NineMobile maps to the ic_operator_9mobile drawable, so the enum name and the resource name
    // differ here.
    MobileOperator.NineMobile ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_9mobile),
            contentDescription = null
        )
    MobileOperator.Orange ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_orange),
            contentDescription = null
        )
    // Safaricom, Tele2 and Vodafone use 20dp, which comes to 36dp with the padding.
    MobileOperator.Safaricom ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(20.dp),
            painter = painterResource(R.drawable.ic_operator_safaricom),
            contentDescription = null
        )
    MobileOperator.Tele2 ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(20.dp),
            painter = painterResource(R.drawable.ic_operator_tele2),
            contentDescription = null
        )
    // Telkomm maps to ic_operator_telkom, so match resources by branch and not by spelling.
    MobileOperator.Telkomm ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_telkom),
            contentDescription = null
        )
    MobileOperator.TrueMove ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_truemove),
            contentDescription = null
        )
    MobileOperator.Vietnamobile ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp),
            painter = painterResource(R.drawable.ic_operator_vietnamobile),
            contentDescription = null
        )
    // Viettel uses the same fixed 40 by 60dp box as Mobifone and Vinaphone.
    MobileOperator.Viettel ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp)
                .width(60.dp),
            painter = painterResource(R.drawable.ic_operator_viettel),
            contentDescription = null
        )
    MobileOperator.Vinaphone ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(40.dp)
                .width(60.dp),
            painter = painterResource(R.drawable.ic_operator_vinaphone),
            contentDescription = null
        )
    // Vodafone is the last listed branch. Any MobileOperator value not matched above reaches else
    // -> Unit, which emits no UI, so the call takes no layout space and the caller's modifier is
    // never applied.
    MobileOperator.Vodafone ->
        Image(
            modifier = modifier
                .padding(vertical = 8.dp)
                .height(20.dp),
            painter = painterResource(R.drawable.ic_operator_vodafone),
            contentDescription = null
        )
    else -> Unit
}

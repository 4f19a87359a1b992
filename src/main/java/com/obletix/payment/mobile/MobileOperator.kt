package com.obletix.payment.mobile

/**
 * The mobile operators whose prepaid credit a payout can top up, each drawn by its icon on the
 * payment settings.
 */
enum class MobileOperator {
    AIS,
    Airtel,
    Beeline,
    DTAC,
    Etisalat,
    GMobile,
    Glo,
    MTC,
    MTN,
    Megafon,
    Mobifone,
    NineMobile,
    Orange,
    Safaricom,
    Tele2,
    Telkomm,
    TrueMove,
    Vietnamobile,
    Viettel,
    Vinaphone,
    Vodafone
}

/*
 * Holds drawable identifiers for an account error icon and twenty-one mobile operator icons. The
 * operator values rise with the names, so the first operator field, whose name starts with a
 * digit, gets the lowest value, 0x7f080140.
 */
package com.obletix.feature.payment.settings;

public abstract class R$drawable {
    public static int ic_account_error = 0x7f080106;
    public static int ic_operator_9mobile = 0x7f080140;
    public static int ic_operator_airtel = 0x7f080141;
    public static int ic_operator_ais = 0x7f080142;
    /**
     * The operator values have gaps: 0x7f080143 and 0x7f080144 are skipped before this field,
     * 0x7f080146 before the next one, and 0x7f080150 to 0x7f080152 before the entry at 0x7f080153.
     */
    public static int ic_operator_beeline = 0x7f080145;
    public static int ic_operator_dtac = 0x7f080147;
    public static int ic_operator_etisalat = 0x7f080148;
    public static int ic_operator_glo = 0x7f080149;
    public static int ic_operator_gmobile = 0x7f08014a;
    public static int ic_operator_megafon = 0x7f08014b;
    public static int ic_operator_mobifone = 0x7f08014c;
    public static int ic_operator_mtc = 0x7f08014d;
    public static int ic_operator_mtn = 0x7f08014e;
    public static int ic_operator_orange = 0x7f08014f;
    public static int ic_operator_safaricom = 0x7f080153;
    public static int ic_operator_tele2 = 0x7f080154;
    public static int ic_operator_telkom = 0x7f080155;
    public static int ic_operator_truemove = 0x7f080156;
    public static int ic_operator_vietnamobile = 0x7f080157;
    public static int ic_operator_viettel = 0x7f080158;
    public static int ic_operator_vinaphone = 0x7f080159;
    public static int ic_operator_vodafone = 0x7f08015a;
}

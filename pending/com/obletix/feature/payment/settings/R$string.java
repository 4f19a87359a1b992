/*
 * Holds string identifiers for the payment settings form: a header, a submit text, seven account
 * kinds with their own field texts, newsletter email texts, and three error texts for account
 * matching, email format and email matching. The fields are static but not final, so code that
 * uses them reads the field at run time and does not inline a constant.
 */
package com.obletix.feature.payment.settings;

public abstract class R$string {
    /**
     * Each account kind has an account, a hint and a repeat string with consecutive values; here
     * that is 0x7f1201fe, 0x7f1201ff and 0x7f120200. The next kind starts at 0x7f120202, leaving
     * 0x7f120201 unused in this class.
     */
    public static int feature_payment_settings_alipay_account = 0x7f1201fe;
    public static int feature_payment_settings_alipay_account_hint = 0x7f1201ff;
    public static int feature_payment_settings_alipay_account_repeat = 0x7f120200;
    public static int feature_payment_settings_amazon_account = 0x7f120202;
    public static int feature_payment_settings_amazon_account_hint = 0x7f120203;
    public static int feature_payment_settings_amazon_account_repeat = 0x7f120204;
    public static int feature_payment_settings_amazon_header = 0x7f120205;
    /**
     * This kind also has a header and three operators strings, so its group runs from 0x7f120206
     * to 0x7f12020c, and 0x7f12020d is skipped before the errors.
     */
    public static int feature_payment_settings_dtone_account = 0x7f120206;
    public static int feature_payment_settings_dtone_account_hint = 0x7f120207;
    public static int feature_payment_settings_dtone_account_repeat = 0x7f120208;
    public static int feature_payment_settings_dtone_header = 0x7f120209;
    public static int feature_payment_settings_dtone_operators = 0x7f12020a;
    public static int feature_payment_settings_dtone_operators_footer = 0x7f12020b;
    public static int feature_payment_settings_dtone_operators_prepaid = 0x7f12020c;
    /**
     * By name, the account-match and email-match errors pair with the repeat fields and the
     * repeated newsletter email.
     */
    public static int feature_payment_settings_error_account_match = 0x7f12020e;
    public static int feature_payment_settings_error_email_format = 0x7f12020f;
    public static int feature_payment_settings_error_email_match = 0x7f120210;
    public static int feature_payment_settings_header = 0x7f120211;
    public static int feature_payment_settings_newsletter_description = 0x7f120212;
    public static int feature_payment_settings_newsletter_email_hint = 0x7f120213;
    public static int feature_payment_settings_newsletter_header = 0x7f120214;
    public static int feature_payment_settings_newsletter_provide_email = 0x7f120215;
    public static int feature_payment_settings_papara_account = 0x7f120216;
    public static int feature_payment_settings_papara_account_hint = 0x7f120217;
    public static int feature_payment_settings_papara_account_repeat = 0x7f120218;
    /**
     * The values 0x7f120219 before this group and 0x7f12021d after it are skipped, so this
     * three-field group sits alone between two gaps.
     */
    public static int feature_payment_settings_paypal_account = 0x7f12021a;
    public static int feature_payment_settings_paypal_account_hint = 0x7f12021b;
    public static int feature_payment_settings_paypal_account_repeat = 0x7f12021c;
    public static int feature_payment_settings_paypay_account = 0x7f12021e;
    public static int feature_payment_settings_paypay_account_hint = 0x7f12021f;
    public static int feature_payment_settings_paypay_account_repeat = 0x7f120220;
    public static int feature_payment_settings_submit = 0x7f120221;
    public static int feature_payment_settings_wechat_account = 0x7f120222;
    public static int feature_payment_settings_wechat_account_hint = 0x7f120223;
    public static int feature_payment_settings_wechat_account_repeat = 0x7f120224;
}

/*
 * Holds string identifiers for a gender picker's four choices and its submit text, numbered
 * 0x7f1201bf through 0x7f1201c3 without gaps.
 */
package com.obletix.feature.gender.picker;

public abstract class R$string {
    public static int feature_gender_picker_female = 0x7f1201bf;
    public static int feature_gender_picker_male = 0x7f1201c0;
    public static int feature_gender_picker_non_binary = 0x7f1201c1;
    public static int feature_gender_picker_other = 0x7f1201c2;
    public static int feature_gender_picker_submit = 0x7f1201c3;
}

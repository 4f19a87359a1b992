/*
 * Holds string identifiers for a help screen named cytatro: its title, a description, four
 * numbered instructions under their own title, and terms texts. The nine values run from
 * 0x7f1201c4 to 0x7f1201cc in the names' alphabetical order, so instructions_title follows
 * instructions4.
 */
package com.obletix.feature.help.cytatro;

public abstract class R$string {
    public static int feature_help_cytatro_description = 0x7f1201c4;
    public static int feature_help_cytatro_instructions1 = 0x7f1201c5;
    public static int feature_help_cytatro_instructions2 = 0x7f1201c6;
    public static int feature_help_cytatro_instructions3 = 0x7f1201c7;
    public static int feature_help_cytatro_instructions4 = 0x7f1201c8;
    public static int feature_help_cytatro_instructions_title = 0x7f1201c9;
    public static int feature_help_cytatro_terms = 0x7f1201ca;
    public static int feature_help_cytatro_terms_and_conditions = 0x7f1201cb;
    public static int feature_help_cytatro_title = 0x7f1201cc;
}

package com.obletix.feature.external.web.form;

public abstract class R {
    public static abstract class drawable {
        public static int ic_ai_powered = 2131230985;
    }

    public static abstract class string {
        public static int feature_external_web_form_ai_powered = 2131886424;
    }
}

package com.obletix.feature.auth.verification.request;

public abstract class R {
    public static abstract class string {
        public static int feature_auth_verification_request_action = 2131886361;
        public static int feature_auth_verification_request_breadcrumbs = 2131886362;
        public static int feature_auth_verification_request_country = 2131886363;
        public static int feature_auth_verification_request_error = 2131886364;
        public static int feature_auth_verification_request_error_blocked = 2131886365;
        public static int feature_auth_verification_request_error_invalid_number = 2131886366;
        public static int feature_auth_verification_request_error_retry_cooldown = 2131886367;
        public static int feature_auth_verification_request_explanation = 2131886368;
        public static int feature_auth_verification_request_limit_reached = 2131886369;
        public static int feature_auth_verification_request_phone_number = 2131886370;
        public static int feature_auth_verification_request_title = 2131886371;
        public static int feature_auth_verification_request_update_required = 2131886372;
        public static int generic_close = 2131886768;
        public static int generic_error_network = 2131886769;
        public static int help_email = 2131886779;
    }
}

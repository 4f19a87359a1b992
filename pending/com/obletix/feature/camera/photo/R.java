package com.obletix.feature.camera.photo;

public abstract class R {
    public static abstract class string {
        public static int feature_camera_photo_confirm = 2131886374;
        public static int feature_camera_photo_error = 2131886375;
        public static int feature_camera_photo_grant_permission = 2131886376;
        public static int feature_camera_photo_permission_required = 2131886377;
        public static int feature_camera_photo_pick_from_gallery = 2131886378;
        public static int feature_camera_photo_retake = 2131886379;
        public static int feature_camera_photo_retry = 2131886380;
        public static int feature_camera_photo_use_external_camera = 2131886381;
    }
}

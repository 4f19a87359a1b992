package com.obletix.feature.camera.barcode;

public abstract class R {
    public static abstract class string {
        public static int feature_camera_barcode_use_camera = 2131886373;
    }
}

package com.google.mlkit.vision.barcode;

import android.annotation.SuppressLint;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_vision_barcode.zzdv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Configures barcode detector options.
 */
public class BarcodeScannerOptions {

    private final int zza_3;
    private final Executor zzc;
    /**
     * Keys are single-bit flags, so a mask like 1 | 256 = 257 selects CODE_128 and QR_CODE.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, zzen> zzb = new HashMap<>();

    static {
        zzb.put(1, zzen.CODE_128);
        zzb.put(2, zzen.CODE_39);
        zzb.put(4, zzen.CODE_93);
        zzb.put(8, zzen.CODABAR);
        zzb.put(16, zzen.DATA_MATRIX);
        zzb.put(32, zzen.EAN_13);
        zzb.put(64, zzen.EAN_8);
        zzb.put(128, zzen.ITF);
        zzb.put(256, zzen.QR_CODE);
        zzb.put(512, zzen.UPC_A);
        zzb.put(1024, zzen.UPC_E);
        zzb.put(2048, zzen.PDF417);
        zzb.put(4096, zzen.AZTEC);
    }

    /**
     * A Builder for {@link BarcodeScannerOptions}.
     */
    public static class Builder {
        /**
         * A mask of 0 means all formats; see zzc().
         */
        private int zza = 0;
        private Executor zzb;

        /**
         * Returns a {@link BarcodeScannerOptions} configured with the previously set options.
         */
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(zza, zzb);
        }
    }

    /**
     * Fields are final, and within this class only the builder calls this constructor.
     */
    private BarcodeScannerOptions(int zza_3, Executor zzc) {
        this.zza_3 = zza_3;
        this.zzc = zzc;
    }

    public final int zza() {
        return zza_3;
    }

    public final Executor zzb() {
        return zzc;
    }

    /**
     * Only the format mask is compared and the executor is ignored, which keeps this consistent
     * with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof BarcodeScannerOptions)) {
            return false;
        }

        BarcodeScannerOptions options = (BarcodeScannerOptions) o;
        return zza_3 == options.zza_3;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(zza_3);
    }

    public final zzdv.zza zzc() {
        List<zzen> formats = new ArrayList<>();
        // No format flags set means all formats
        if (zza_3 == 0) {
            formats.addAll(zzb.values());
        } else {
            // HashMap iteration order sets the list order, and mask bits with no key, such as
            // 8192, are dropped.
            for (Map.Entry<Integer, zzen> entry : zzb.entrySet()) {
                if ((zza_3 & entry.getKey()) != 0) {
                    formats.add(entry.getValue());
                }
            }
        }
        return (zzdv.zza) zzdv.zza.zza()
                .zza(formats)
                .zzg();
    }
}

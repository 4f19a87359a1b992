package com.google.mlkit.vision.barcode;

/**
 * This class declares no members, and being final and package-private, nothing outside the package
 * can extend it.
 */
final class zzb {
}

/*
 * Static comparison helpers, where each method passes its arguments unchanged to a helper class
 * and returns that class's result. The ordering rules live in those helpers, not here.
 */
package kotlin.comparisons;

import java.util.Comparator;

public final class ComparisonsKt extends ComparisonsKt___ComparisonsKt {
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt__ComparisonsKt.compareValues(a, b);
    }

    /**
     * The first float is required and others may be empty, so a call always names at least one
     * value.
     */
    public static float maxOf(float a, float... others) {
        return ComparisonsKt___ComparisonsJvmKt.maxOf(a, others);
    }

    public static <T extends Comparable<? super T>> T maxOf(T a, T b) {
        return ComparisonsKt___ComparisonsJvmKt.maxOf(a, b);
    }

    public static float minOf(float a, float... others) {
        return ComparisonsKt___ComparisonsJvmKt.minOf(a, others);
    }

    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return ComparisonsKt__ComparisonsKt.naturalOrder();
    }
}

/*
 * Immutable value holding four int visibility indices and a scrolled-down flag, with
 * field-by-field equals, hashCode and toString.
 */
package com.obletix.base.ui;

public final class OnScrollEvent {
    private final int firstVisible;
    private final int firstFullyVisible;
    private final int lastVisible;
    private final int lastFullyVisible;
    private final boolean isScrolledDown;

    public OnScrollEvent(int firstVisible, int firstFullyVisible, int lastVisible, int lastFullyVisible, boolean isScrolledDown) {
        this.firstVisible = firstVisible;
        this.firstFullyVisible = firstFullyVisible;
        this.lastVisible = lastVisible;
        this.lastFullyVisible = lastFullyVisible;
        this.isScrolledDown = isScrolledDown;
    }

    /**
     * Only lastVisible has a getter; the other fields are reached through equals, hashCode and
     * toString.
     */
    public final int getLastVisible() {
        return lastVisible;
    }

    /**
     * Equal only when all five fields match; the same reference returns true at once, and null or
     * any non-OnScrollEvent returns false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnScrollEvent) {
                OnScrollEvent event = (OnScrollEvent)other;
                if (this.firstVisible == event.firstVisible && this.firstFullyVisible == event.firstFullyVisible && this.lastVisible == event.lastVisible && this.lastFullyVisible == event.lastFullyVisible && this.isScrolledDown == event.isScrolledDown) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the five fields in declaration order with multiplier 31, counting the flag as 1 or 0;
     * for fields 1, 2, 3, 4, true the hash is 986111, and equal events always hash alike.
     */
    public int hashCode() {
        int result = this.firstVisible;
        result = result * 31 + this.firstFullyVisible;
        result = result * 31 + this.lastVisible;
        result = result * 31 + this.lastFullyVisible;
        int scrolledDownHash = this.isScrolledDown ? 1 : 0;

        return result * 31 + scrolledDownHash;
    }

    public String toString() {
        return "OnScrollEvent(firstVisible=" + this.firstVisible + ", firstFullyVisible=" + this.firstFullyVisible + ", lastVisible=" + this.lastVisible + ", lastFullyVisible=" + this.lastFullyVisible + ", isScrolledDown=" + this.isScrolledDown + ")";
    }
}

/*
 * Supplies the display string for a generic network error.
 */
package com.obletix.translation;

public interface GenericTranslations {
    String getGeneralNetworkError();
}

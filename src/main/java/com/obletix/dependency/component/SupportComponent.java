/*
 * Offers the SupportHub object through a single getter to implementation holders.
 */
package com.obletix.dependency.component;

import com.obletix.support.SupportHub;

public interface SupportComponent {
    SupportHub getSupportHub();
}

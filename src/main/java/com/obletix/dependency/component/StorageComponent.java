/*
 * Offers the MediaStorage object through a single getter to implementation holders.
 */
package com.obletix.dependency.component;

import com.obletix.storage.MediaStorage;

public interface StorageComponent {
    MediaStorage getMediaStorage();
}

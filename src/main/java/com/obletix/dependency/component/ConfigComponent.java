/*
 * Hands out the feature and update configuration objects through two separate getters.
 */
package com.obletix.dependency.component;

import com.obletix.config.FeatureConfig;
import com.obletix.config.UpdateConfig;

public interface ConfigComponent {
    FeatureConfig getFeatureConfig();
    UpdateConfig getUpdateConfig();
}

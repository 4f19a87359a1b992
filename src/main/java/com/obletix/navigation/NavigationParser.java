package com.obletix.navigation;

import com.obletix.url.Url;

/**
 * Create instances of {@link Destination} from the supported Url
 * formats.
 */
public interface NavigationParser {

    /**
     * Parse the URL input and return the relevant
     * destination associated with the input.
     *
     * @param url {@link Url} to parse
     * @return The associated {@link Destination}
     */
    Destination getDestination(Url url);

}

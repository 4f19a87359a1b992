/*
 * Holds a single drawable identifier named for an empty messages state.
 */
package com.obletix.feature.message.center;

public abstract class R$drawable {
    public static int ic_messages_empty = 0x7f080137;
}

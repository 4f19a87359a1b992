package com.obletix.room.navigation.deeplink

/**
 * The deeplink table (a link's url and the destination it opens); nothing reads or writes it yet.
 */
interface DeeplinkDataBinding

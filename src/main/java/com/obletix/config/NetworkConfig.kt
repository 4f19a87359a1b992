/*
 * Declares the network configuration type, with no members of its own.
 */
package com.obletix.config

interface NetworkConfig

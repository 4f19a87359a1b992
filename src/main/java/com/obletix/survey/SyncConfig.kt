package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * How a survey's answers are synced; no file reads a member of it yet.
 */
@Serializable
class SyncConfig

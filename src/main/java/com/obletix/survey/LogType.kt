package com.obletix.survey

/**
 * How a survey is answered: a [BACKGROUND] survey's card shows its child surveys next to it; any other is [UNKNOWN].
 */
enum class LogType { BACKGROUND, UNKNOWN }

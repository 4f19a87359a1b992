package com.obletix.feature.conversation.domain.prompt.text

/**
 * Which keyboard and check a text prompt takes.
 */
enum class TextPromptType {
    OpenText,
    Decimal,
    Numeric
}

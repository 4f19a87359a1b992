package com.obletix.room.survey.answer

/**
 * The answers of the submissions; nothing reads or writes them yet.
 */
interface AnswerDataBinding

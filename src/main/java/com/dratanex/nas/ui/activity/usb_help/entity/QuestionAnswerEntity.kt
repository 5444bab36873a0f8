/*
 * One help entry: a question and its answer, both non-null.
 */
package com.dratanex.nas.ui.activity.usb_help.entity

data class QuestionAnswerEntity(
    val question: String,
    val answer: String
)

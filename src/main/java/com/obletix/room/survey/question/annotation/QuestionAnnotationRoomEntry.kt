/*
 * Room row linking one annotation string to a question; deleting the parent question row cascades
 * to its annotation rows, and the indexed question column serves that foreign-key lookup.
 */
package com.obletix.room.survey.question.annotation

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.obletix.room.survey.question.QuestionRoomEntry

@Entity(
    tableName = "question_annotation",
    foreignKeys = [
        ForeignKey(
            entity = QuestionRoomEntry::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("question"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
internal class QuestionAnnotationRoomEntry(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "question", index = true)
    val question: Long,
    @ColumnInfo(name = "annotation")
    val annotation: String
)

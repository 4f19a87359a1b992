/*
 * Adapts survey storage onto two Room bindings: a shared parser turns stored rows into surveys on
 * reads, and on writes splits each survey into a survey row plus its category rows.
 */
package com.obletix.room.cytatro

import com.obletix.cytatro.CytaTroStorage
import com.obletix.cytatro.CytaTroSurvey
import com.obletix.room.cytatro.category.CytaTroCategoryDataBinding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomCytaTroStorage(
    private val category: CytaTroCategoryDataBinding,
    private val survey: CytaTroSurveyDataBinding
): CytaTroStorage {

    /**
     * Built on first use, then shared by all reads and writes.
     */
    private val parser: CytaTroParser by lazy { CytaTroParser() }

    override fun get(): Flow<List<CytaTroSurvey>> = survey.get().map { results ->
        results.map { result -> parser.parse(result) }
    }

    override suspend fun get(id: String): CytaTroSurvey? = survey
        .get(id)
        ?.let { result -> parser.parse(result) }

    override suspend fun set(data: List<CytaTroSurvey>) {
        val mapped = data.map { survey -> parser.compose(survey) }

        survey.set(
            data = mapped.map { result -> result.survey }
        )

        // Survey rows go in first; then each survey's old category rows are pruned and its new
        // ones upserted.
        mapped.forEach { result ->
            category.set(
                survey = result.survey.id,
                categories = result.categories
            )
        }
    }

    override suspend fun delete() {
        survey.delete()
    }
}

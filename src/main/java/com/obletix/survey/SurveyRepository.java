/*
 * Repository of legacy Survey entities keyed by Long ids, adding nothing beyond the generic
 * Repository contract.
 */
package com.obletix.survey;

import com.obletix.repository.Repository;
import com.obletix.survey.legacy.Survey;

public interface SurveyRepository extends Repository<Long, Survey> {}

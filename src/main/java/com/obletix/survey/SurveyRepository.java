package com.obletix.survey;

import com.obletix.repository.Repository;

/**
 * Surveys are stored and fetched through the generic repository, keyed by Long.
 */
public interface SurveyRepository extends Repository<Long, Survey> {}

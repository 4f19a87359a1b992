/*
 * Exposes the product, submission and survey repositories through one getter each, so callers get
 * data access without wiring up the repositories themselves.
 */
package com.obletix.dependency.component;

import com.obletix.product.ProductRepository;
import com.obletix.submission.SubmissionRepository;
import com.obletix.survey.SurveyRepository;

public interface RepositoryComponent {
    ProductRepository getProductRepository();
    SubmissionRepository getSubmissionRepository();
    SurveyRepository getSurveyRepository();
}

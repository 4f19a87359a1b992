/*
 * Retrofit declaration of the backend's REST endpoints as suspend functions, which Retrofit turns
 * into HTTP calls relative to the configured base URL. Each reply is a Response holding the
 * ApiResponse envelope, so non-2xx status codes come back as values rather than exceptions.
 * Callers such as the user API pass these values to the response parser. Each path carries its own
 * version prefix, so endpoints at different versions can sit side by side.
 */
package com.obletix.api.retrofit.obletix

import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.api.retrofit.obletix.model.CognitoIdentityRestModel
import com.obletix.api.retrofit.obletix.model.PollChartRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.model.SurveyQuestionChartRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.api.retrofit.obletix.model.UserCheckRestModel
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel
import com.obletix.api.retrofit.obletix.request.SetNotificationTokenRequest
import com.obletix.api.retrofit.obletix.request.SubmissionCreateRequest
import com.obletix.api.retrofit.obletix.request.SubmissionUpdateRequest
import com.obletix.api.retrofit.obletix.request.SubmitAnswerListRequest
import com.obletix.api.retrofit.obletix.request.SubmitPollAnswerRequest
import com.obletix.api.retrofit.obletix.request.SubmitUserConsentListRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ObletixApi {
  /**
   * Coordinates are passed as preformatted strings, so the caller decides their precision and
   * decimal format.
   */
  @GET("v6/projects/{id}")
  suspend fun getSurvey(
    @Path("id") id: Long,
    @Query("lat") latitude: String,
    @Query("lng") longitude: String
  ): Response<ApiResponse<SurveyRestModel>>

  @GET("v8/cards")
  suspend fun getCardList(
    @Query("lat") latitude: String,
    @Query("lng") longitude: String
  ): Response<ApiResponse<List<CardRestModel>>>

  /**
   * Creates a submission under project id. Reading and updating instead address the submission
   * directly by its own id.
   */
  @POST("v3/projects/{id}/submissions")
  suspend fun createSubmission(
    @Path("id") id: Long,
    @Body body: SubmissionCreateRequest
  ): Response<ApiResponse<SubmissionRestModel>>

  @GET("v3/submissions/{id}")
  suspend fun getSubmission(
    @Path("id") id: Long
  ): Response<ApiResponse<SubmissionRestModel>>

  @PUT("v3/submissions/{id}")
  suspend fun updateSubmission(
    @Path("id") id: Long,
    @Body body: SubmissionUpdateRequest
  ): Response<ApiResponse<SubmissionRestModel>>

  @GET("v2/submissions/{id}/answers")
  suspend fun getSubmissionAnswerList(
    @Path("id") id: Long
  ): Response<ApiResponse<List<SubmissionAnswerRestModel>>>

  /**
   * Sends many answers in one request and gets the stored list back.
   */
  @POST("v3/submissions/{id}/answers/bulk")
  suspend fun submitSubmissionAnswerList(
    @Path("id") id: Long,
    @Body body: SubmitAnswerListRequest
  ): Response<ApiResponse<List<SubmissionAnswerRestModel>>>

  /**
   * Same path as getPollChart; only the model the payload is decoded into differs.
   */
  @GET("v1/projects/{id}/survey_items/{question}/chart")
  suspend fun getSurveyQuestionChart(
    @Path("id") id: Long,
    @Path("question") question: Long
  ): Response<ApiResponse<SurveyQuestionChartRestModel>>

  @GET("v1/users/assets_token")
  suspend fun getCognitoIdentity(): Response<ApiResponse<CognitoIdentityRestModel>>

  @GET("v1/users/me/check")
  suspend fun getUserCheckStatus(): Response<ApiResponse<UserCheckRestModel>>

  @POST("v1/polls/{id}/submissions")
  suspend fun setPollSubmissionAnswer(
    @Path("id") id: Long,
    @Body body: SubmitPollAnswerRequest
  ): Response<ApiResponse<SubmissionRestModel>>

  @GET("v1/projects/{id}/survey_items/{question}/chart")
  suspend fun getPollChart(
    @Path("id") id: Long,
    @Path("question") question: Long
  ): Response<ApiResponse<PollChartRestModel>>

  /**
   * Unlike the other ids here, card ids are strings.
   */
  @POST("v1/cards/{id}/hide")
  suspend fun hideCard(
    @Path("id") id: String
  ): Response<ApiResponse<Any>>

  @POST("v1/users/consents/bulk")
  suspend fun setUserConsentList(
    @Body body: SubmitUserConsentListRequest
  ): Response<ApiResponse<List<UserConsentRestModel>>>

  @POST("v1/users/authorization_token")
  suspend fun setNotificationToken(
    @Body body: SetNotificationTokenRequest
  ): Response<ApiResponse<Any>>

  /**
   * Deletes the current user's profile; RetrofitUserApi.delete wraps this call.
   */
  @DELETE("v1/users/me")
  suspend fun deleteUserProfile(): Response<ApiResponse<Any>>
}

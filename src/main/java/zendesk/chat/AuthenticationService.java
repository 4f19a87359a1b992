/*
 * Retrofit interface for JWT authentication. Both calls POST form-encoded fields to the same path
 * and return an AuthenticationResponse.
 */
package zendesk.chat;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface AuthenticationService {

	@FormUrlEncoded
	@POST("/authenticated/web/jwt")
	Call<AuthenticationResponse> authenticate(@Field("account_key") String accountKey, @Field("token") String jwt);

	/**
	 * Identical to authenticate except for the extra state field, which lets a caller send back a
	 * state value from an earlier response.
	 */
	@FormUrlEncoded
	@POST("/authenticated/web/jwt")
	Call<AuthenticationResponse> reAuthenticate(@Field("account_key") String accountKey, @Field("token") String jwt, @Field("state") String state);

}

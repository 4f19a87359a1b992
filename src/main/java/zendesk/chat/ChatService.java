/*
 * Retrofit interface for two widget GET endpoints: account status looked up by embed key, and chat
 * info, which also sends the machine id in a header.
 */
package zendesk.chat;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

interface ChatService {

    @GET("client/widget/account/status")
    Call<Account> getAccount(@Query("embed_key") String embedKey);

    @GET("client/widget/visitor/chat_info")
    Call<ChatInfo> getChatInfo(
            @Header("X-Zopim-MID") String machineId,
            @Query("embed_key") String embedKey
    );
}

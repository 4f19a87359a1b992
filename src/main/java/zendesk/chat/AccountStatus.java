/*
 * Gson maps JSON "offline" or "away" to OFFLINE, and "online" to ONLINE.
 */
package zendesk.chat;

import com.google.gson.annotations.SerializedName;

public enum  AccountStatus {

	@SerializedName(value = "offline", alternate = "away")
	OFFLINE,

	@SerializedName(value = "online")
	ONLINE;

}

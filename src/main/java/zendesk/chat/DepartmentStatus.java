package zendesk.chat;

import com.google.gson.annotations.SerializedName;

/**
 *  Represents the status of the department
 */
public enum DepartmentStatus {
    /**
     * Offline or away
     */
    @SerializedName(value = "offline", alternate = "away")
    OFFLINE,
    /**
     * Online
     */
    @SerializedName("online")
    ONLINE
}

package zendesk.chat;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Represents the possible chat ratings
 */
public enum ChatRating {

    /**
     * Good chat rating
     */
    @SerializedName("good")
    GOOD,

    /**
     * Bad chat rating
     */
    @SerializedName("bad")
    BAD
}

/*
 * Gson model that maps a JSON object's "Message" field to message.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("Message")
    public String message;
}

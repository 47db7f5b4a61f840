/*
 * Gson-mapped list of UserRecord plus the cursor string read from "next_cursor".
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersResponse {
    @SerializedName("next_cursor")
    public String nextCursor;

    @SerializedName("users")
    public List<UserRecord> users;
}

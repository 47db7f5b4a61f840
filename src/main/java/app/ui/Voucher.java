package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * A voucher of the account as listed by the backend: its id is the coupon group it was taken
 * from, and its status code tells whether it was used ("2").
 */
public class Voucher {
    @SerializedName("GroupCouponId")
    private String id;
    @SerializedName("Status")
    private Status status;

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public static class Status {
        @SerializedName("Code")
        private String code;

        public String getCode() {
            return code;
        }
    }
}

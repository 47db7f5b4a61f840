/*
 * Gson model for a request record that maps capitalized JSON keys onto its fields. The
 * phone-number constructor builds a new record with a preset status and zero points.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class ServiceRequest {
    @SerializedName("Type")
    public String type;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("Status")
    private RequestStatus status;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("Point")
    private int point;

    public ServiceRequest(String phoneNumber) {
        // The status is preset with code 2 and fixed label and description texts. Point starts at
        // 0, while Type and CreationDate stay null.
        RequestStatus requestStatus = new RequestStatus();
        requestStatus.label = "Demande en attente";
        requestStatus.description = "\u0637\u0644\u0628 \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0644\u062a\u0641\u0639\u064a\u0644";
        requestStatus.code = 2;
        this.status = requestStatus;
        this.phoneNumber = phoneNumber;
        this.point = 0;
    }

    /**
     * Leaves every field unset so Gson can fill them from JSON.
     */
    public ServiceRequest() {
    }

    public RequestStatus getStatus() {
        return this.status;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public int getPoint() {
        return this.point;
    }

    @Override
    public String toString() {
        return "ClassPojo [Status = " + this.status + ", CreationDate = " + this.creationDate + ", PhoneNumber = " + this.phoneNumber + ", Point = " + this.point + "]";
    }
}

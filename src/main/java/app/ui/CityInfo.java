package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * A city as the backend nests it in a coupon or a profile.
 */
public class CityInfo {
    @SerializedName("French")
    private String french;
    @SerializedName("Arabic")
    private String arabic;
    @SerializedName("PostalCode")
    private String postalCode;

    public String getFrench() {
        return french;
    }

    public void setFrench(String french) {
        this.french = french;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}

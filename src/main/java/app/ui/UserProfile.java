/*
 * Gson-mapped account profile whose JSON keys differ from the field names, with the mapping given
 * by each SerializedName. Getters cover a subset of fields, while several others, such as pushId,
 * credit and debit, appear only in toString.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    /**
     * Renaming a Java field is harmless while its annotation is kept; editing the annotation
     * changes which JSON key is read.
     */
    @SerializedName("SessionKey")
    private String sessionKey;
    /**
     * An int, so a missing key leaves 0.
     */
    @SerializedName("CityId")
    private int cityId;
    @SerializedName("NetWorks")
    private NetworkList netWorks;
    @SerializedName("PushId")
    private String pushId;
    /**
     * Credit, TotalPoints and Debit are declared as String and are handed to callers as text.
     */
    @SerializedName("Credit")
    private String credit;
    @SerializedName("TotalPoints")
    private String totalPoints;
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("NetWorkId")
    private String netWorkId;
    @SerializedName("CreationDate")
    private String creationDate;
    @SerializedName("City")
    private CityInfo city;
    @SerializedName("Sexe")
    private String sexe;
    @SerializedName("ModifyDate")
    private String modifyDate;
    @SerializedName("DateNaissance")
    private String dateNaissance;
    @SerializedName("AccountId")
    private String accountId;
    @SerializedName("AccountLevelId")
    private String accountLevelId;
    @SerializedName("ReferalCode")
    private String referalCode;
    @SerializedName("Debit")
    private String debit;
    @SerializedName("AccountLevels")
    private AccountLevelList accountLevels;
    @SerializedName("Name")
    private String name;

    public String getSessionKey() {
        return sessionKey;
    }

    public int getCityId() {
        return cityId;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * The getter is spelled getNetworkId although the field and key use "NetWork".
     */
    public String getNetworkId() {
        return netWorkId;
    }

    public String getSexe() {
        return sexe;
    }

    public String getDateNaissance() {
        return dateNaissance;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountLevelId() {
        return accountLevelId;
    }

    public AccountLevelList getAccountLevels() {
        return accountLevels;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // sessionKey and name are left out of this string; every other field is included.
        return "ClassPojo [CityId = " + getCityId() + ", NetWorks = " + netWorks + ", PushId = " + pushId + ", Credit = " + credit + ", TotalPoints = " + totalPoints + ", PhoneNumber = " + phoneNumber + ", NetWorkId = " + netWorkId + ", CreationDate = " + creationDate + ", City = " + city + ", Sexe = " + sexe + ", ModifyDate = " + modifyDate + ", DateNaissance = " + dateNaissance + ", AccountId = " + accountId + ", AccountLevelId = " + accountLevelId + ", ReferalCode = " + referalCode + ", Debit = " + debit + ", AccountLevels = " + accountLevels + "]";
    }

}

/*
 * Gson data holder for a coupon type, mapping the JSON keys French, Arabic and TypeCouponId to
 * private strings; toString prints all three.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

public class CouponType {

	@SerializedName("French")
	private String french;

	@SerializedName("Arabic")
	private String arabic;

	@SerializedName("TypeCouponId")
	private String typeCouponId;


	@Override
 	public String toString(){
		return 
			"ClassPojo [Arabic = "+arabic+", French = "+french+", TypeCouponId = "+typeCouponId+"]";
		}
}

/*
 * Reads and writes Coupon rows keyed by Integer through BaseDao's query and update builders,
 * mostly by group id rather than by row key. saveCoupon calls findByGroupId before it writes. add
 * and removeFromWishlist set or clear the isWishList column on every row of a group, and
 * getWishList reads those rows back. Each method catches SQLException itself, so callers get null,
 * an empty list, false or nothing instead of an exception.
 */
package app.ui;

import com.lannonix.blaan2.model.entity.Coupon;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CouponDao extends BaseDao<Coupon,Integer> {
	
	public CouponDao(ConnectionSource connectionSource) throws SQLException { 
		super(connectionSource, Coupon.class);
	}

	/**
	 * An existing group returns true without writing. If the lookup fails it returns null, and
	 * this returns false with nothing written.
	 */
	public boolean saveCoupon(Coupon coupon){
		 try {
			 List<Coupon> couponList=findByGroupId(coupon.getGroupCouponId());

			 // Only coupons of a group not yet stored are written
			 if(couponList!=null && couponList.size()<=0){
				 return createOrUpdate(coupon)!=null;
			 }
			 return couponList!=null;
		} catch (SQLException e) {
			Logger.logError(e, "ERROR SAVE CampaignDAO <%s>",e.getMessage());
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The group id is bound through a SelectArg placeholder whose value is set after the where
	 * clause is built but before prepare(). If the query throws, this returns null; otherwise it
	 * returns the matching list, which may be empty.
	 */
	public List<Coupon> findByGroupId(int groupId){
		List<Coupon> campaignList=null;
			try {
				QueryBuilder<Coupon, Integer> qb = queryBuilder();
				SelectArg  typeArg = new SelectArg();
				qb.where().eq("GroupCouponId", typeArg);
				typeArg.setValue(groupId);
				campaignList=query(qb.prepare());
			} catch (SQLException e) {
				e.printStackTrace();
				Logger.logMessage("Couldnt get campain by id <%s>",e.getMessage());
			}
			
		if(campaignList==null) return null;
		return campaignList;
	}

	/**
	 * Returns the rows whose isWishList is 1, or null if the query throws.
	 */
	public List<Coupon> getWishList(){
		List<Coupon> couponList=null;
		try {

			Where<Coupon, Integer> where = queryBuilder().where();
			where.eq("isWishList", 1);
			couponList = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
			Logger.logMessage("Couldnt get campain by id <%s>",e.getMessage());
		}

		if(couponList==null) return null;
		return couponList;
	}

	/**
	 * Sets the flag on every coupon whose GroupCouponId matches, not on a single row by its key; a
	 * failure is only printed.
	 */
	public void add(int id){
		try {

			UpdateBuilder<Coupon,Integer> ub=updateBuilder();
			ub.where().eq("GroupCouponId",id);
			ub.set("isWishList",1);
			ub.update();


		} catch (SQLException e) {
			e.printStackTrace();
		}


	}



	/**
	 * Clears the flag for the whole group, like add sets it.
	 */
	public void removeFromWishlist(int id){
		try {

			UpdateBuilder<Coupon,Integer> ub=updateBuilder();
			ub.where().eq("GroupCouponId",id);
			ub.set("isWishList",0);
			ub.update();

		} catch (SQLException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Starts from an empty list, so a failed query returns an empty result instead of null.
	 */
	public List<Coupon> getCouponsByCategoryAndCity(String category,String city) {
		List<Coupon> campaignList=new ArrayList();
		try {

			Where<Coupon, Integer> where = queryBuilder().where();
			
			// "Tout le Maroc" matches every city through LIKE '%'. Any other city matches rows for
			// that city or rows marked "Tout le Maroc".
			if(city.equalsIgnoreCase("Tout le Maroc") )
				where.like("CityFr", "%");
			else{
				where.eq("CityFr", city);
				where.or();
				where.eq("CityFr", "Tout le Maroc");
			}
			
			// Unless the category is "Toutes les catégories", a Category test is joined with AND
			// after the city clause.
			if(!category.equalsIgnoreCase("Toutes les cat\u00e9gories")){
				where.and();
				where.eq("Category", category);
			}
			
			
			campaignList = where.query();
		} catch (SQLException e) {
			Logger.logError(e, "ERROR getAllLocal CampaignDAO <%s>",e.getMessage());
			e.printStackTrace();
		}
		return campaignList;
	}
}

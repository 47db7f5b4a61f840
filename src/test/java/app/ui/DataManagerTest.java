/*
 * Exercises DataManager's stores through the accessors the screens use. The tests check that
 * campaigns, coupons, events and the account saved through one DataManager or EventSender instance
 * are read back through another. They also cover the error-text lookup with its fallback, and the
 * capping queries that decide which campaigns still show. A last test covers wish-list flags
 * shared by a coupon group and the city filter that keeps countrywide coupons.
 */
package app.ui;

import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * Builds a campaign with the given id, type, capping, display count, viewed flag and first
     * display, and the same end date on every row.
     */
    private static Campaign campaign(int id, String type, int capping, int displayCount, int viewed, long firstDisplay) {
        Campaign campaign = new Campaign();
        campaign.setCampaignId(id);
        campaign.setCampaignType(type);
        campaign.setCapping(capping);
        campaign.setDisplayCount(displayCount);
        campaign.setIsViewed(viewed);
        campaign.setFirstDisplay(firstDisplay);
        campaign.setCampaignEndDate(4102444800L);
        return campaign;
    }

    /**
     * Builds a coupon whose group id is also used in its name "c" + group, with the given category
     * and French city name; the other values are fixed.
     */
    private static Coupon coupon(int group, String category, String cityFr) {
        return new Coupon(group, 10, "c" + group, "t", "Flyer", "2030-01-01", "d", "p.png", 5, "m",
                "partner", "10%", "addr", "tel", category, "ar", cityFr);
    }

    /**
     * Campaign ids in list order, so the assertions also check the sort order.
     */
    private static int[] ids(List<Campaign> campaigns) {
        int[] ids = new int[campaigns.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = campaigns.get(i).getCampaignId();
        return ids;
    }

    @Test
    public void rowsSavedThroughDataManagerAreReadBackByTheScreens() {
        DataManager data = new DataManager();
        // The returned campaign has its database id assigned. Saving the same campaign id 7 again
        // leaves one row, not two.
        Campaign stored = data.saveCampaign(campaign(7, "appels", 3, 0, 0, 0));
        assertNotNull(stored.getId());
        data.saveCampaign(campaign(7, "appels", 3, 0, 0, 0));
        assertEquals(1, new DataManager().getCampaignDao().getAll().size());
        // EventSender reads the same store, and finds the capping of 3 under campaign id 7.
        assertEquals(3, new EventSender(RuntimeEnvironment.getApplication()).getCampaignDao().find(7).getCapping());

        assertTrue(data.couponDao().saveCoupon(coupon(4, "Food", "Rabat")));
        assertEquals("c4", new DataManager().getCouponStore().findByGroupId(4).get(0).getCouponName());

        Account account = new Account();
        account.setPhoneNumber("0612345678");
        data.getAccountDao().save(account);
        // An event sent through EventSender shows up in DataManager's unsynced list.
        new EventSender(RuntimeEnvironment.getApplication()).getEventStore()
                .send(new Events("play_video", "7", 0, System.currentTimeMillis() / 1000));
        List<Events> unsynced = new DataManager().getEventsDao().getUnsyncedEvents();
        assertEquals(1, unsynced.size());
        assertEquals("7", unsynced.get(0).getValue());
        // 64 characters is the length of a hex SHA-256 digest.
        assertEquals(64, unsynced.get(0).getHash().length());
        assertEquals("0612345678", new DataManager().getAccountManager().getAccount().getPhoneNumber());
    }

    @Test
    public void errorTextsAreFoundByTheServerMessageWithAFallback() {
        DataManager data = new DataManager();
        assertTrue(data.errorDao().saveError(new Errors(42, "ar", "fr")));
        // An error saved with code 42 is found by the message "42".
        assertEquals("fr", data.getErrorMap().findByMessage("42").get(0).getFrench());
        // An unknown server message returns the fallback French text.
        assertEquals("Une erreur est survenue.", data.getParser().findByMessage("Phone taken").get(0).getFrench());
    }

    @Test
    public void cappingQueriesPickTheCampaignsStillToShow() throws Exception {
        DataManager data = new DataManager();
        // Among the "appels" rows, 1 (1 of 3) and 4 (0 of 4) are under their capping and not
        // viewed; 2 is at 2 of 2 and 3 is marked viewed.
        data.saveCampaign(campaign(1, "appels", 3, 1, 0, 20));
        data.saveCampaign(campaign(2, "appels", 2, 2, 0, 5));
        data.saveCampaign(campaign(3, "appels", 5, 0, 1, 10));
        data.saveCampaign(campaign(4, "appels", 4, 0, 0, 15));
        data.saveCampaign(campaign(5, "Pushs", 2, 2, 0, 0));
        data.saveCampaign(campaign(6, "Pushs", 4, 1, 0, 0));
        CampaignDao campaigns = data.campaignDao();

        assertEquals(3, campaigns.count());
        // Rows 4 and 1 come back ordered by first display ascending, 15 before 20.
        assertEquals("[4, 1]", Arrays.toString(ids(campaigns.findAll())));
        // Only push 5 has reached its capping, at 2 of 2; push 6 is at 1 of 4.
        assertEquals("[5]", Arrays.toString(ids(campaigns.getCappedPushCampaigns())));

        campaigns.updateDisplayCount(1, 3);
        campaigns.updateDisplayCount(4, 1);
        // After these two updates no campaign is left to show and three count as consumed.
        assertEquals(0, campaigns.findAll().size());
        assertEquals(3, campaigns.getConsumedCount());
        campaigns.clear();
        // After clear, campaigns 3 and 4 are listed again, in first-display order 10 then 15.
        assertEquals("[3, 4]", Arrays.toString(ids(campaigns.findAll())));
    }

    @Test
    public void wishListFlagsFollowTheGroupAndFilterKeepsCountrywideCoupons() throws Exception {
        DataManager data = new DataManager();
        // Two rows share group 1, so wish-list changes by group affect both.
        data.couponDao().create(coupon(1, "Food", "Rabat"));
        data.couponDao().create(coupon(1, "Food", "Rabat"));
        data.couponDao().create(coupon(2, "Sport", "Tout le Maroc"));

        data.getWishes().add(1);
        // Adding group 1 flags both of its rows.
        assertEquals(2, data.getWishes().getWishList().size());
        data.couponDao().removeFromWishlist(1);
        assertEquals(0, data.getWishes().getWishList().size());

        // Both "Food" rows in Rabat are returned when filtering by "Tout le Maroc".
        assertEquals(2, data.couponDao().getCouponsByCategoryAndCity("Food", "Tout le Maroc").size());
        // The "Sport" coupon set to "Tout le Maroc" is still returned when filtering by Rabat.
        assertEquals(1, data.couponDao().getCouponsByCategoryAndCity("Sport", "Rabat").size());
    }
}

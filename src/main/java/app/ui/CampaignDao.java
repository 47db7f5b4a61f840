/*
 * Data access for Campaign rows built on BaseDao, with column names passed as strings to where
 * clauses. Lookups by id go through queryCampaigns, which both saveCampaign and delete(int) reuse.
 * Rows of type "Pushs" are read by end date and by cap, and rows matching "appels" are listed,
 * counted and reset. updateDisplayCount and clear set and reset the isViewed flag that
 * getConsumedCount and findAll filter on. Errors are caught and reported as null, 0, -1, false or
 * an empty list instead of being thrown.
 */
package app.ui;

import com.lannonix.blaan2.model.entity.Campaign;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CampaignDao extends BaseDao {

    /**
     * Binds BaseDao to the Campaign entity; any SQLException from that setup reaches the caller.
     */
    public CampaignDao(DbConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Campaign.class);
    }

    /**
     * Inserts only when no row has this campaign id, and then true means the insert returned
     * non-null. Existing rows are not updated. A failed lookup returns null, so nothing is
     * inserted and false is returned.
     */
    public boolean saveCampaign(Campaign campaign) {
        try {
            List<Campaign> berpsLocal = queryCampaigns(campaign.getCampaignId());
            // When the id already exists, the else branch returns true without writing, so a
            // skipped insert and a new insert give the same result.
            if (berpsLocal != null && berpsLocal.size() <= 0)
                return insert(campaign) != null;
            else return berpsLocal != null;
        } catch (SQLException e) {
            Logger.error(e, "ERROR SAVE CampaignDAO <%s>", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Counts rows with isViewed = 1 by loading them and taking the list size. A failed query
     * leaves campaigns null and yields 0, the same result as when nothing has been viewed.
     */
    public int getConsumedCount() {
        List<Campaign> campaigns = null;
        try {
            DbQueryBuilder queryBuilder = getQueryBuilder();
            DbWhere where = queryBuilder.where();
            // The argument is attached to the clause first and filled in before prepare() builds
            // the query.
            DbSelectArg arg = new DbSelectArg();
            where.eq("isViewed", arg);
            arg.setValue(1);
            campaigns = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return campaigns == null ? 0 : campaigns.size();
    }

    /**
     * Returns "Pushs" campaigns whose CampaignEndDate is at or before now, with now in whole
     * seconds; for example, 12_345 ms becomes 12. Returns null when the query fails.
     */
    public List<Campaign> getExpiredPushCampaigns() {
        List<Campaign> campaigns = null;
        try {
            DbQueryBuilder campaignQueryBuilder = getQueryBuilder();
            DbWhere where = campaignQueryBuilder.where();
            where.eq("CampaignType", "Pushs");
            where.and();
            where.lessOrEqual("CampaignEndDate", System.currentTimeMillis() / 1000);
            campaigns = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get consumed campain  <%s>", e.getMessage());
        }
        if (campaigns == null) {
            return null;
        } else {
            return campaigns;
        }
    }

    /**
     * Returns "Pushs" campaigns whose Capping is at or below their own DisplayCount. DbColumnArg
     * compares against the other column, not a literal, so Capping 3 with DisplayCount 3 is
     * included. Returns null on failure.
     */
    public List<Campaign> getCappedPushCampaigns() {
        List<Campaign> campaigns = null;
        try {
            DbQueryBuilder campaignQueryBuilder = getQueryBuilder();
            DbWhere where = campaignQueryBuilder.where();
            where.lessOrEqual("Capping", new DbColumnArg("DisplayCount"));
            where.and();
            where.eq("CampaignType", "Pushs");
            campaigns = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get consumed campain  <%s>", e.getMessage());
        }
        if (campaigns == null) {
            return null;
        } else {
            return campaigns;
        }
    }

    /**
     * Returns every row with CampaignId equal to Id: an empty list when none match and null when
     * the query fails. saveCampaign and delete(int) rely on that difference.
     */
    public List<Campaign> queryCampaigns(int Id) {
        List<Campaign> campaigns = null;
        try {
            DbQueryBuilder queryBuilder = getQueryBuilder();
            DbWhere where = queryBuilder.where();
            DbSelectArg arg = new DbSelectArg();
            where.eq("CampaignId", arg);
            arg.setValue(Id);
            campaigns = query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get campain by id <%s>", e.getMessage());
        }
        if (campaigns == null) {
            return null;
        } else {
            return campaigns;
        }
    }

    /**
     * The initial empty list survives a failed queryForAll, so this never returns null.
     */
    public List<Campaign> getAll() {
        List<Campaign> berps = new ArrayList<>();
        try {
            berps = queryForAll();
        } catch (SQLException e) {
            Logger.error(e, "ERROR getAllLocal CampaignDAO <%s>", e.getMessage());
            e.printStackTrace();
        }
        return berps;
    }

    /**
     * Returns the first row matching the id, or null when nothing matches or the query fails.
     */
    public Campaign find(int campaiginId) {
        Campaign retCampaign = null;
        try {
            DbQueryBuilder campaignQueryBuilder = getQueryBuilder();
            DbWhere where = campaignQueryBuilder.where();
            DbSelectArg arg = new DbSelectArg();
            where.eq("CampaignId", arg);
            arg.setValue(campaiginId);
            List<Campaign> campaigns = query(campaignQueryBuilder.prepare());
            if (campaigns.size() > 0) retCampaign = campaigns.get(0);
        } catch (SQLException e) {
            Logger.error(e, "ERROR getAllLocal CampaignDAO <%s>", e.getMessage());
            e.printStackTrace();
        }
        return retCampaign;
    }

    /**
     * Marks the campaign as viewed and overwrites FirstDisplay with the current time in seconds on
     * every call. DisplayCount is written only when displayCount is not -1, so -1 leaves the
     * stored count as it is. Failures are only printed.
     */
    public void updateDisplayCount(int campaignId, int displayCount) {
        try {
            DbUpdateBuilder updateBuilder = getUpdateBuilder();
            updateBuilder.where().eq("CampaignId", campaignId);
            updateBuilder.updateColumnValue("isViewed", 1);
            updateBuilder.updateColumnValue("FirstDisplay", System.currentTimeMillis() / 1000);
            if (displayCount != -1) updateBuilder.updateColumnValue("DisplayCount", displayCount);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets isViewed back to 0 on rows whose CampaignType matches "appels". LIKE with no wildcard
     * matches the whole value, which makes these rows eligible for findAll again.
     */
    public void clear() {
        try {
            DbUpdateBuilder updateBuilder = getUpdateBuilder();
            updateBuilder.where().like("CampaignType", "appels");
            updateBuilder.updateColumnValue("isViewed", 0);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the first row found for the id, through the BaseDao delete(Campaign) overload.
     * Returns true when that removed at least one row, and false when nothing matched, the lookup
     * returned null, or an SQLException was thrown.
     */
    public boolean delete(int campaiginId) {
        try {
            List<Campaign> campaigns = queryCampaigns(campaiginId);
            if (campaigns != null && campaigns.size() > 0)
                if (campaigns.get(0) != null && delete(campaigns.get(0)) > 0)
                    return true;
                else return false;
            else return false;
        } catch (SQLException e) {
            Logger.error(e, "ERROR DELETE CampaignDAO <%s>", e.getMessage());
            return false;
        }
    }

    /**
     * Lists unviewed "appels" campaigns that are still under their cap, ordered by FirstDisplay.
     * Returns null on failure.
     */
    public List<Campaign> findAll() {
        List<Campaign> campaigns = null;
        try {
            DbQueryBuilder campaignQueryBuilder = getQueryBuilder();
            campaignQueryBuilder.orderBy("FirstDisplay", true);
            // DisplayCount is compared with the row's own Capping column: 2 of 3 qualifies, 3 of 3
            // does not.
            DbWhere where = campaignQueryBuilder.where();
            where.eq("isViewed", 0);
            where.and();
            where.like("CampaignType", "appels");
            where.and();
            where.lessThan("DisplayCount", new DbColumnArg("Capping"));
            campaigns = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get consumed campain  <%s>", e.getMessage());
        }
        if (campaigns == null) {
            return null;
        } else {
            return campaigns;
        }
    }

    /**
     * Campaigns still under their cap. Returns an empty list on failure.
     */
    public List<Campaign> getActiveCampaigns() {
        List<Campaign> campaigns = new ArrayList<>();
        try {
            // No type or isViewed filter applies, so rows of any CampaignType and in either viewed
            // state qualify.
            campaigns = getQueryBuilder().where().lessThan("DisplayCount", new DbColumnArg("Capping")).query();
        } catch (SQLException e) {
            Logger.error(e, "ERROR getActive CampaignDAO <%s>", e.getMessage());
        }
        return campaigns;
    }

    /**
     * Returns -1 on failure. Unlike findAll, viewed rows are counted too.
     */
    public int count() {
        int retValue = -1;
        try {
            DbQueryBuilder CampaignsQbuilder = getQueryBuilder();
            DbWhere where = CampaignsQbuilder.where();
            // countOf yields a long that is narrowed to int. The filter matches the one in findAll
            // except that isViewed is ignored.
            retValue = (int) where.like("CampaignType", "appels").and()
                    .lessThan("DisplayCount", new DbColumnArg("Capping"))
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retValue;
    }
}

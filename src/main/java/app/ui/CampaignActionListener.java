package app.ui;

/**
 * Row actions of the app's lists. Each list overrides the callback its adapter calls: the
 * campaign list onCampaignClicked, the coupon lists onItemClick, the voucher list onAction.
 */
public interface CampaignActionListener {

    default void onCampaignClicked(Object item) {
    }

    default void onItemClick(Object item) {
    }

    default void onAction(Object item) {
    }
}

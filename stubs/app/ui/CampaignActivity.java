package app.ui;

/** Phone-verification stand-in: a screen of the flow, with no content of its own. */
public class CampaignActivity extends BaseActivity {
}

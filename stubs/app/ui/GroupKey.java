package app.ui;

import java.io.Serializable;

/** Stand-in for the social-login SDK's app-events key (application and token pair). */
class GroupKey implements Serializable {
}

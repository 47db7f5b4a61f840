package app.ui;

import java.io.Serializable;

/** Stand-in for the social-login SDK's stored app event. */
class GroupItem implements Serializable {
}

package app.ui;

/** Phone-verification stand-in: the invite manager's cache (the local stand-in keeps its own invites). */
class InviteCache {
}

package com.digits.sdk.android;

/** Phone-verification stand-in: the sign-in service's calls before sign-in (none are made here). */
public interface GuestAuthApiInterface {
}

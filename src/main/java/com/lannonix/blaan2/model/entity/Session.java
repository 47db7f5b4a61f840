package com.lannonix.blaan2.model.entity;

/**
 * The signed-in user's session: the account stored on the device.
 */
public interface Session {
    Account getAccount();
}

package com.client.conn;

/**
 * Told when the session is up and when the server asks for an upgrade.
 */
public interface ConnectionCallback {

    void connected();

    void upgrade(String upgradeInfo);
}

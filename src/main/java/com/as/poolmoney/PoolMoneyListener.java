package com.as.poolmoney;

/**
 * The listener of a pool money controller, bound to the controller that made it.
 */
public final class PoolMoneyListener {

    private final PoolMoneyController controller;

    PoolMoneyListener(PoolMoneyController controller) {
        this.controller = controller;
    }

    public PoolMoneyController getController() {
        return controller;
    }
}

package com.fenlavia.applock.vault.model;

/**
 * A withdraw request: the mobile number to recharge and the amount.
 */
public class RequestRecharge {

    private String mobile;
    private String amount;

    /**
     * Both values are kept as given text; nothing is parsed or checked here.
     */
    public RequestRecharge(String mobile, String amount) {
        this.mobile = mobile;
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }
}

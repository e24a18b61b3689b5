/*
 * Holds one transaction for display: its reason, amount, type, date and status, set once in the
 * constructor and only read afterwards.
 */
package com.albevan.earntaka;

public class TransactionItem {
    private String reason;
    /**
     * The amount is the only numeric field; date and status stay as the strings they were given.
     */
    private double amount;
    private String type;
    private String date;
    private String status;

    public TransactionItem(String reason, double amount, String type, String date, String status) {
        this.reason = reason;
        this.amount = amount;
        this.type = type;
        this.date = date;
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public double getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}

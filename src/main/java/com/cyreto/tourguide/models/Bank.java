package com.cyreto.tourguide.models;

/**
 * One of the guide's bank cards; deft 1 marks the default card.
 */
public class Bank {
    private long id;
    /** Bank name. */
    private String bank;
    /** Card holder. */
    private String name;
    private String bankno;
    private int deft;

    public long getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getName() {
        return name;
    }

    public String getBankno() {
        return bankno;
    }

    public int getDeft() {
        return deft;
    }

    public void setDeft(int deft) {
        this.deft = deft;
    }
}

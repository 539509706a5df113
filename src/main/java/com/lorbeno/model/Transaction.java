package com.lorbeno.model;

import java.util.Date;

/**
 * Holds one transaction's type, receiver, date and amount, set once in the constructor and exposed
 * only through getters.
 */
public class Transaction {

    /**
     * The parameters come in the order type, receiver, date, amount, and the Date is kept by
     * reference.
     */
    public Transaction(String type,String receiver, Date mDate, String amount){
        this.mDate = mDate;
        this.mReceiver = receiver;
        this.mType = type;
        this.mAmount  = amount;

    }

    private String mType;

    private String mAmount;

    private Date mDate;
    private String mReceiver;

    public Date getDate() {
        return mDate;
    }
    public String getType() {
        return mType;
    }
    public String getReceiver(){return mReceiver;}
    public String getAmount(){return  mAmount;}

}

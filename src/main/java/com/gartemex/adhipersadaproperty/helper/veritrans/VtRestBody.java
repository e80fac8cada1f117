/*
 * Public-field holder for one payment transaction's order, transaction, card, type and status
 * details.
 */
package com.gartemex.adhipersadaproperty.helper.veritrans;

public class VtRestBody {

    public String order_id;
    public String status_message;
    public String transaction_id;
    public String masked_card;
    public String payment_type;
    public String status_code;

}

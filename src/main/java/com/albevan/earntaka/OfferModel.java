/*
 * Plain holder of public string fields for one offer, with no logic.
 */
package com.albevan.earntaka;

public class OfferModel {
    public String data, price, validity, operator, image, commission, offer_price;
}

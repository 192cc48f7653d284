/*
 * Serializable holder for one card: an id, a display name, an integer background id and an NFC
 * card UID, all set and read through plain accessors. Nothing is validated, so any field may stay
 * null or zero.
 */
package com.bravalia.common.storage.model;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private String id;
    private String cardName;
    private int bgID;
    private String NFCCardUID;

    public void setId(String id) {
        this.id = id;
    }


    public String getId() {
        return id;
    }

    public String getNFCCardUID() {
        return NFCCardUID;
    }

    public void setNFCCardUID(String NFCCardUID) {
        this.NFCCardUID = NFCCardUID;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getBgID() {
        return bgID;
    }

    public void setBgID(int bgID) {
        this.bgID = bgID;
    }

    @Override
    public String toString() {
        // Prints all four fields; cardName and NFCCardUID appear in quotes, id and bgID bare.
        return "CardInfo{" +
                "id=" + id +
                ", cardName='" + cardName + '\'' +
                ", bgID=" + bgID +
                ", NFCCardUID='" + NFCCardUID + '\'' +
                '}';
    }
}

/*
 * Holds a level image URL String, an int movement type and a float sumMovement total; setters
 * store values unchanged.
 */
package com.bravalia.common.network.entity.sport;

public class SportMedalModel {

    private String levelUrl;
    private int movementType;
    private float sumMovement;

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    /**
     * sumMovement is a float, so large totals lose their last digits; beyond 16,777,216, adding 1
     * may leave the value unchanged.
     */
    public float getSumMovement() {
        return sumMovement;
    }

    public void setSumMovement(float sumMovement) {
        this.sumMovement = sumMovement;
    }
}

/*
 * Pairs a card type with a position. The type is fixed by the constructor, while the position can
 * be changed afterwards through setPosition.
 */
package com.bravalia.common.storage.model;

/**
 * 首页卡片：type为卡片类型，position大于0时按顺序显示，小于0时隐藏
 */
public class HomeCardModel {

    private int type;
    private int position;

    public HomeCardModel(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

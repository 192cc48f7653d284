package com.bravalia.common.network.entity.device.dial;

/**
 * One text colour of the photo dial, as its red, green and blue parts (0-255).
 */
public class GalleryColorBean {
    private int rgbR;
    private int rgbG;
    private int rgbB;
    private boolean isSelect;

    public int getRgbR() {
        return rgbR;
    }

    public int getRgbG() {
        return rgbG;
    }

    public int getRgbB() {
        return rgbB;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

package com.bravalia.common.network.entity.device.dial;

/**
 * One style of the photo dial: the images of its top, middle and bottom parts, the watch's font
 * number and the module the watch shows at the bottom (its functionType).
 */
public class GalleryStyleBean {
    private String topImage;
    private String middleImage;
    private String bottomImage;
    private int font;
    private int bottomFirmwareModuleId;
    private boolean isSelect;

    public String getTopImage() {
        return topImage;
    }

    public String getMiddleImage() {
        return middleImage;
    }

    public String getBottomImage() {
        return bottomImage;
    }

    public int getFont() {
        return font;
    }

    public int getBottomFirmwareModuleId() {
        return bottomFirmwareModuleId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

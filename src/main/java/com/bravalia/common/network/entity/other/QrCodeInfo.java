/*
 * Public title, int type and content fields, with toString giving a readable dump of all three.
 */
package com.bravalia.common.network.entity.other;

public class QrCodeInfo {

    public String content;

    public String title;

    public int type;


    /**
     * Prints as QrCodeInfo{title='a', type=1, content='b'}; a null String shows as null inside the
     * quotes, e.g. title='null'.
     */
    @Override
    public String toString() {
        return "QrCodeInfo{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                '}';
    }
}

/*
 * Holds content, title and URL as public Strings, each null until assigned.
 */
package com.bravalia.common.network.entity.other;

public class HeathInfoModel {

    public String content;
    public String infoTitle;
    public String infoUrl;
}

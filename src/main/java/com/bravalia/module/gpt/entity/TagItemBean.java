/*
 * A label whose text is fixed when it is built and whose selected flag can be toggled later; the
 * one-argument constructor starts it unselected.
 */
package com.bravalia.module.gpt.entity;

/**
 * 可选中的标签
 */
public class TagItemBean {
    private final String text;
    private boolean isSelect;

    public TagItemBean(String text) {
        this(text, false);
    }

    public TagItemBean(String text, boolean isSelect) {
        this.text = text;
        this.isSelect = isSelect;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

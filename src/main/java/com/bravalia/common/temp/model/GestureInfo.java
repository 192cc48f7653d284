/*
 * Mutable record of twelve int settings, one per press pattern on each side: short press, double
 * to five clicks, and long press. Each is 0 until set. The class only stores the values; what each
 * number means is decided by the code that fills and reads it, and right-side accessors follow the
 * same pattern as the left ones.
 */
package com.bravalia.common.temp.model;

/**
 * 耳机左右耳各种按键手势对应的功能
 */
public class GestureInfo {

    /**
     * Left side: six values in the order short press, double, triple, quadruple, quintuple click,
     * long press.
     */
    private int left_short_press;
    private int left_double_click;
    private int left_three_click;
    private int left_four_click;
    private int left_five_click;
    private int left_long_press;
    /**
     * Right side mirrors the left field for field, so code handling both sides can pair them by
     * name.
     */
    private int right_short_press;
    private int right_double_click;
    private int right_three_click;
    private int right_four_click;
    private int right_five_click;
    private int right_long_press;

    /**
     * Accessors keep the underscore spelling, so bean property names such as left_short_press
     * match the field names exactly.
     */
    public int getLeft_short_press() {
        return left_short_press;
    }

    /**
     * Setters store any int without range checks.
     */
    public void setLeft_short_press(int left_short_press) {
        this.left_short_press = left_short_press;
    }

    public int getLeft_double_click() {
        return left_double_click;
    }

    public void setLeft_double_click(int left_double_click) {
        this.left_double_click = left_double_click;
    }

    public int getLeft_three_click() {
        return left_three_click;
    }

    public void setLeft_three_click(int left_three_click) {
        this.left_three_click = left_three_click;
    }

    public int getLeft_four_click() {
        return left_four_click;
    }

    public void setLeft_four_click(int left_four_click) {
        this.left_four_click = left_four_click;
    }

    public int getLeft_five_click() {
        return left_five_click;
    }

    public void setLeft_five_click(int left_five_click) {
        this.left_five_click = left_five_click;
    }

    public int getLeft_long_press() {
        return left_long_press;
    }

    public void setLeft_long_press(int left_long_press) {
        this.left_long_press = left_long_press;
    }

    public int getRight_short_press() {
        return right_short_press;
    }

    public void setRight_short_press(int right_short_press) {
        this.right_short_press = right_short_press;
    }

    public int getRight_double_click() {
        return right_double_click;
    }

    public void setRight_double_click(int right_double_click) {
        this.right_double_click = right_double_click;
    }

    public int getRight_three_click() {
        return right_three_click;
    }

    public void setRight_three_click(int right_three_click) {
        this.right_three_click = right_three_click;
    }

    public int getRight_four_click() {
        return right_four_click;
    }

    public void setRight_four_click(int right_four_click) {
        this.right_four_click = right_four_click;
    }

    public int getRight_five_click() {
        return right_five_click;
    }

    public void setRight_five_click(int right_five_click) {
        this.right_five_click = right_five_click;
    }

    public int getRight_long_press() {
        return right_long_press;
    }

    public void setRight_long_press(int right_long_press) {
        this.right_long_press = right_long_press;
    }
}

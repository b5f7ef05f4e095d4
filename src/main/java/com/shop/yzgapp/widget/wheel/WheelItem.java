/*
 * Immutable holder of the text a wheel row shows, set once in the constructor.
 */
package com.shop.yzgapp.widget.wheel;

/**
 * 滚轮的一项
 */
public class WheelItem {
    private String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}

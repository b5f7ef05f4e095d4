/*
 * Formats a BigDecimal with grouping commas and exactly two decimals, using a new DecimalFormat on
 * each call.
 */
package com.shop.yzgapp.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式
 */
public class PriceUtils {

    /**
     * 千分位，两位小数，如 1,234.50
     */
    public static String getCommaFormat(BigDecimal value) {
        return new DecimalFormat("#,##0.00").format(value);
    }
}

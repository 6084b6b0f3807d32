/*
 * Arithmetic helpers turn each Number into a BigDecimal through its double value with
 * BigDecimal.valueOf. That uses the double's shortest decimal text, so 0.1 becomes exactly 0.1.
 * Each operation rounds to DECIMAL128, which is 34 digits with HALF_EVEN. The double-returning
 * forms convert the result back to the nearest double. The other helpers parse text into Numbers,
 * rescale values and look up currency symbols.
 */
package com.zenbetor.app.component.helper;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Java中BigDecimal与double相关运算
 * 1.添加经指定的金额
 * 2.减去指定的金额
 * 3.按指定的金额增长
 * 4.除以指定的值
 * 5.舍入模式
 * 6.设置指定位数的精度
 */
public class BigDecimalHelper {

    public static String getCurrencySymbol() {
        // This always uses the CHINA locale, whatever the device locale. The full-width yen sign
        // is swapped for the text TextHelper.fromHtml gives for "&yen".
        String currencySymbol = getCurrencySymbol(Locale.CHINA);
        return currencySymbol.equals("￥") ? TextHelper.fromHtml("&yen").toString() : currencySymbol;
    }

    public static String getCurrencySymbol(Locale locale) {
        // Currency.getInstance throws IllegalArgumentException for a locale whose country has no
        // supported currency.
        return Currency.getInstance(locale).getSymbol();
    }

    public static double add(@NonNull Number value1, @NonNull Number value2) {
        // add(0.1, 0.2) computes 0.1 + 0.2 = 0.3 in decimal and returns 0.3, where plain double
        // addition gives 0.30000000000000004.
        return addOperation(value1, value2).doubleValue();
    }

    /**
     * add += value
     */
    public static BigDecimal addOperation(@NonNull Number value1, @NonNull Number value2) {

        // Going through doubleValue means a long above 2^53 loses low digits before the arithmetic
        // starts.
        BigDecimal decimal1 = BigDecimal.valueOf(value1.doubleValue());
        BigDecimal decimal2 = BigDecimal.valueOf(value2.doubleValue());

        return decimal1.add(decimal2, MathContext.DECIMAL128);
    }

    public static double subtract(@NonNull Number value1, @NonNull Number value2) {
        return subtractOperation(value1, value2).doubleValue();
    }

    /**
     * subtract -= value
     */
    public static BigDecimal subtractOperation(@NonNull Number value1, @NonNull Number value2) {

        BigDecimal decimal1 = BigDecimal.valueOf(value1.doubleValue());
        BigDecimal decimal2 = BigDecimal.valueOf(value2.doubleValue());

        return decimal1.subtract(decimal2, MathContext.DECIMAL128);
    }

    public static double multiply(@NonNull Number value1, @NonNull Number value2) {
        return multiplyOperation(value1, value2).doubleValue();
    }

    /**
     * multiplyOperation *= value
     */
    public static BigDecimal multiplyOperation(@NonNull Number value1, @NonNull Number value2) {

        BigDecimal decimal1 = BigDecimal.valueOf(value1.doubleValue());
        BigDecimal decimal2 = BigDecimal.valueOf(value2.doubleValue());

        return decimal1.multiply(decimal2, MathContext.DECIMAL128);
    }

    public static double divide(@NonNull Number value1, @NonNull Number value2) {
        return divideOperation(value1, value2).doubleValue();
    }

    /**
     * divideOperation /= value
     */
    public static BigDecimal divideOperation(@NonNull Number value1, @NonNull Number value2) {

        BigDecimal decimal1 = BigDecimal.valueOf(value1.doubleValue());
        BigDecimal decimal2 = BigDecimal.valueOf(value2.doubleValue());

        // Rounding to DECIMAL128 lets 1 / 3 give 34 digits of 3s instead of an ArithmeticException
        // for a non-terminating result; a zero divisor still throws ArithmeticException.
        return decimal1.divide(decimal2, MathContext.DECIMAL128);
    }

    /**
     * 解析数字
     */
    public static Number format(int value) {
        return format(String.valueOf(value));
    }

    /**
     * 解析数字文本，去除空格，解析失败返回0
     */
    public static Number format(String value) {
        // Runs of spaces are removed; text that TextHelper.isEmpty accepts becomes "0".
        String string = !TextHelper.isEmpty(value) ? value.replaceAll(" +", "") : "0";

        try {
            // The number format follows the default locale's separators. parse reads only a
            // leading number ("12abc" gives 12) and returns a Long for whole values or a Double
            // otherwise. A failure returns Integer 0.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            return numberFormat.parse(string);
        } catch (Exception e) {
            return 0;
        }
    }

    public static BigDecimal format(@NonNull Number value, int newScale, @NonNull RoundingMode roundingMode) {
        // Goes through the double's shortest text, so 2.675 at scale 2 with HALF_UP gives 2.68.
        return BigDecimal.valueOf(value.doubleValue()).setScale(newScale, roundingMode);
    }

    /**
     * 按指定位数和舍入模式格式化金额文本
     */
    public static @NonNull String formatAmount(@NonNull Number value, int newScale, @NonNull RoundingMode roundingMode) {
        // Builds from value.toString(), which BigDecimal accepts in exponent form too; 1.005 at
        // scale 2 with HALF_UP gives "1.01".
        return new BigDecimal(value.toString()).setScale(newScale, roundingMode).toString();
    }
}

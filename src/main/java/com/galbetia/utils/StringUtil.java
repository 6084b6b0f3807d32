/*
 * Detects supplementary-plane characters or lone surrogates, and measures strings with CJK
 * ideographs from U+4E00 to U+9FFF counted as two units.
 */
package com.galbetia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * check whether input has Emoji
     */
    public static boolean containsEmoji(String source) {
        Pattern emoji = Pattern.compile("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]");
        Matcher emojiMatcher = emoji.matcher(source);
        if ( emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    /*
    计算输入字符串的自定义长度
部分中文字符视为2个单位宽度
     */
    public static int calculateCustomLength(String input) {
        int length = input.length();
        // 使用正则表达式匹配所有中文字符
        Pattern pattern = Pattern.compile("[\u4e00-\u9fff]");
        Matcher matcher = pattern.matcher(input);

        int chineseCount = 0;
        while (matcher.find()) {
            chineseCount++;
        }

        // 中文字符计为2个单位宽度，其他字符为1个
        int totalLength = length + chineseCount;
        // For example, "ab中文" has length 4 plus 2 ideographs, giving 6.
        return totalLength;
    }

}

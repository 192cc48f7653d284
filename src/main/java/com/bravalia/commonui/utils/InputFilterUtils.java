/*
 * Supplies InputFilter instances for a text field. Each lambda returns null to let Android insert
 * the typed text unchanged, or returns the text with matched characters removed, which Android
 * inserts instead. The length filter caps the field at maxLength characters.
 */
package com.bravalia.commonui.utils;

import android.text.InputFilter;

import java.util.regex.Pattern;

/**
 * Input filters for text fields. Each one drops the typed text it refuses and keeps the rest.
 */
public class InputFilterUtils {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");
    private static final Pattern EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    private InputFilterUtils() {
    }

    public static InputFilter getInputFilterWithSpace() {
        // The whole source is checked, e.g. a pasted "a b c" is inserted as "abc".
        return (source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
    }

    public static InputFilter getInputFilterWithSpecial() {
        // The pattern runs twice, once to test and once to strip, so text without a match is
        // returned as null and inserted untouched.
        return (source, start, end, dest, dstart, dend) ->
                SPECIAL.matcher(source).find() ? SPECIAL.matcher(source).replaceAll("") : null;
    }

    public static InputFilter getInputFilterWithEmoji() {
        return (source, start, end, dest, dstart, dend) ->
                EMOJI.matcher(source).find() ? EMOJI.matcher(source).replaceAll("") : null;
    }

    public static InputFilter getInputFilterWithMaxLength(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }
}

/*
 * Keeps each character of the inserted range except surrogate halves, characters from U+2600 to
 * U+27BF, and U+FE0F.
 */
package cn.talletor.light_control.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (surrogate pairs and the symbol ranges) from typed or pasted text.
 */
public class InputFilterNoEmoji implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isSurrogate(c) && !(c >= 0x2600 && c <= 0x27BF) && c != 0xFE0F) {
                kept.append(c);
            }
        }
        // Returning null tells the framework to accept the input as typed. Example: "ab" keeps 2
        // of 2 and returns null, while "a" plus a surrogate pair keeps 1 of 3 and returns "a".
        return kept.length() == end - start ? null : kept.toString();
    }
}

package com.app.starsage.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import java.io.UnsupportedEncodingException;

/**
 * 可以限制字节数长度
 */
public class MaxByteLengthEditText extends BiaoQinEditView {

    private int maxByteLength = 10;
    private String encoding = "GBK";
    private int currentByteLen = 0;
    /**
     * Drops characters from the end of the inserted text, one at a time, until the whole resulting
     * text encodes to at most maxByteLength bytes or nothing is left to insert. With GBK and the default of 10, five Chinese
     * characters fit at 2 bytes each, and a sixth typed one is dropped.
     */
    private InputFilter byteLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                boolean over;
                do {
                    SpannableStringBuilder builder = new SpannableStringBuilder(dest);
                    builder.replace(dstart, dend, source.subSequence(start, end));
                    byte[] bytes = builder.toString().getBytes(encoding);
                    // Holds the byte length of the last text this filter checked, as read by
                    // getCurrentByteLen.
                    currentByteLen = bytes.length;
                    over = currentByteLen > maxByteLength && end > start;
                    if (over) {
                        end -= 1;
                        source = source.subSequence(start, end);
                    }
                } while (over);

                return source;
            } catch (UnsupportedEncodingException e) {

            }
            return "Exception";
        }
    };

    public MaxByteLengthEditText(Context context) {
        this(context, null);
    }

    public MaxByteLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installFilter();
    }

    private void installFilter() {
        // setFilters replaces every existing filter, including any length limit set in XML.
        setFilters(new InputFilter[] { byteLengthFilter });
    }

    public int getCurrentByteLen() {
        return currentByteLen;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getMaxByteLength() {
        return maxByteLength;
    }

    /**
     * A new encoding or limit applies from the next edit; existing text is not rechecked.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setMaxByteLength(int maxByteLength) {
        this.maxByteLength = maxByteLength;
    }
}

/*
 * Edit text that fills its content through EmojiUtils.buildEmojiText. When deleting backwards, a
 * tag matching EmojiUtils.emojiPattern is removed as one unit.
 */
package com.app.starsage.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.support.EmojiUtils;

public class BiaoQinEditView extends AppCompatEditText {

    public BiaoQinEditView(Context context) {
        super(context);
    }

    public BiaoQinEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BiaoQinEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Works from the cursor. If the text from the last emoji prefix before the cursor up to the
     * cursor matches the emoji pattern in full, that whole tag is deleted. With the cursor at 0 or
     * an empty text, nothing happens.
     */
    public void deleteEmoticon() {
        int location = getSelectionStart();
        if (location > 0) {
            String text = getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String textBeforeCursor = text.substring(0, location);
                int tagStart = textBeforeCursor.lastIndexOf(EmojiUtils.emojiTagPrefix);
                if (tagStart != -1) {
                    String tagText = textBeforeCursor.subSequence(tagStart, location).toString();
                    if (tagText.matches(EmojiUtils.emojiPattern)) {
                        getEditableText().delete(tagStart, location);
                        return;
                    }
                }
                // No whole tag ends at the cursor, so only the single char from location - 1 to
                // location is removed.
                getEditableText().delete(textBeforeCursor.length() - 1, location);
            }
        }
    }

    /**
     * If building the emoji text throws, the error is printed and the current text stays as it
     * was.
     */
    public void setPicText(CharSequence text) {
        try {
            setText(EmojiUtils.buildEmojiText(getContext(), text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

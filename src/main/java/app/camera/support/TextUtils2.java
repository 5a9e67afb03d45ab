/*
 * Shortens display text to a length limit and marks the cut with an ellipsis.
 */
package app.camera.support;

/**
 * 文本工具类
 */
public class TextUtils2 {

    /**
     * 超过maxLength的文本截取前maxLength个字符，后面加"..."
     */
    public static String truncate(String text, int maxLength) {
        // The result can be maxLength + 3 chars long: "abcdef" with 4 gives "abcd...", and text of
        // exactly maxLength is left as it is.
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength) + "...";
        }
        return text;
    }
}

/*
 * Turns text containing tags such as [mc_001] into spannable text in which each recognised tag
 * shows as an image. buildEmojiText compiles the pattern and passes it to applyEmojiSpans, which
 * spans the next mapped tag and then recurses from that tag's end. appendEmoji spans a single tag
 * and appends it to an EditText.
 */
package app.camera.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.EditText;

import com.app.starsage.entity.MyImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    /**
     * Maps tag text to a drawable id. This class only reads the map. The pattern ignores case but
     * these lookups do not, so a tag matched in another case is skipped unless that exact key is
     * present.
     */
    public static Map<String, Integer> emojiResIds = new HashMap<String, Integer>();
    /**
     * Matches "[mc_" followed by three digits that start with 0 or 1, so [mc_000] to [mc_199].
     * Every match is 8 characters long.
     */
    public static String emojiPattern = "\\[mc_0[0-9]{2}\\]|\\[mc_1[0-9]{2}\\]";
    public static int emojiTagLength = 8;
    public static String emojiTagPrefix = "[mc_";

    /**
     * 从start位置起，递归地为匹配到的表情标签设置图片Span
     */
    public static void applyEmojiSpans(Context context,SpannableString spannable,Pattern emojiPat, int start)
            throws SecurityException, NoSuchFieldException,
            NumberFormatException, IllegalArgumentException,
            IllegalAccessException {
        Matcher matcher = emojiPat.matcher(spannable);
        while (matcher.find()) {
            String tag = matcher.group();
            // Each recursive call scans again from the beginning of the text, so matches before
            // start, which earlier levels already handled, are skipped here.
            if (matcher.start() < start) {
                continue;
            }
            Integer imageId = emojiResIds.get(tag);
            // A tag absent from emojiResIds, or an id of 0, skips this tag but keeps scanning later
            // matches.
            if (imageId == null || imageId == 0) {
                continue;
            }

            MyImageSpan imageSpan = new MyImageSpan(context, imageId);
            int end = matcher.start() + tag.length();
            spannable.setSpan(imageSpan, matcher.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannable.length()) {
                // Each spanned tag adds one recursion level: the nested call handles everything
                // after end, and then this level stops at the break. For "[mc_001]a[mc_002]", the
                // first level spans characters 0 to 8 and the nested call spans 9 to 17.
                applyEmojiSpans(context, spannable, emojiPat, end);
            }
            break;
        }
    }

    public static SpannableString buildEmojiText(Context context,CharSequence text){
        text=text==null?"":text;
        SpannableString spannable = new SpannableString(text);
        Pattern emojiPat = Pattern.compile(emojiPattern, Pattern.CASE_INSENSITIVE);
        try{
            applyEmojiSpans(context,spannable,emojiPat,0);
        }catch(Exception e){
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * 表情Tag添加几个EditText中
     * @param editText 待添加的输入框
     * @param emojiTag 添加的表情tag
     * @param resId 显示的表情资源ID
     */
    public static void appendEmoji(Context context,String emojiTag, int resId,
                                   EditText editText){
        if(editText==null){
            return;
        }
        if(!TextUtils.isEmpty(emojiTag)){
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            MyImageSpan imageSpan = new MyImageSpan(context, bitmap);
            SpannableString spanStr = new SpannableString(emojiTag);
            // The span covers the first emojiTagLength (8) characters, the length of a tag like
            // [mc_001]. A shorter tag makes setSpan throw.
            spanStr.setSpan(imageSpan, 0, emojiTagLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.append(spanStr);
        }
    }
}

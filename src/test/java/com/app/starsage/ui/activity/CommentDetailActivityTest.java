/*
 * Tests the comment-thread screen against the test server. seed logs two users in turn to build a
 * post by A, a comment on it by B and A's replies to that comment. openPost and openThread then
 * walk from the post screen to the thread by tapping the post's first comment row. The helpers
 * read the thread's replies through its adapter and its rows through view holders, waiting on each
 * because both arrive after asynchronous loads. The second test sends replies through the dialog
 * that a tap opens and expects each new reply on top after the reload, then expects a logged-out
 * tap on the bottom bar to go to login.
 */
package com.app.starsage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.starsage.AppTestSupport;
import com.app.starsage.CommunitySupport;
import com.app.starsage.R;
import com.app.starsage.adapter.CommentDetailSubAdapter;
import com.app.starsage.entity.CommentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.UserSession;

/** J34 opening a comment thread from a post, J35 replying to the comment or to a reply. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<CommentEntity.DataBean.CommentListBean> replies(CommentDetailActivity thread) {
        CommentDetailSubAdapter adapter = (CommentDetailSubAdapter) ((RecyclerView) thread.findViewById(R.id.rv_sub_comment)).getAdapter();
        // Null until the screen has set its adapter, so callers can wait on replies(thread) !=
        // null instead of failing on a missing adapter.
        return adapter == null ? null : adapter.getData();
    }

    /** The text a reply row shows, e.g. "星友0002@星友0001：好". */
    private static String row(CommentDetailActivity thread, int position) {
        RecyclerView list = thread.findViewById(R.id.rv_sub_comment);
        // Reply i of the data is read from adapter position i + 1, the offset this helper assumes
        // ahead of the replies; the row may not be laid out yet, hence the wait.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position + 1) != null);
        return text(list.findViewHolderForAdapterPosition(position + 1).itemView, R.id.tv_content);
    }

    /** A's post with a comment by B that A replied to replyCount times; returns the post id. */
    private static String seed(String phoneA, String phoneB, int replyCount) throws Exception {
        AppTestSupport.server();
        // B is logged in first only to learn its user id, which A's replies below are addressed
        // to.
        int uidB = AppTestSupport.login(phoneB, true).getData().getUserId();
        int uidA = AppTestSupport.login(phoneA, true).getData().getUserId();
        // Published as A, the user logged in last.
        String post = CommunitySupport.publish("双星", "", new ArrayList<>());
        AppTestSupport.login(phoneB, true);
        // Posted as B and addressed to A, the post's author; the post id goes in both as what is
        // replied to and as the post, unlike the replies below, which name the comment.
        String comment = CommunitySupport.reply("是辇道增七吗", uidA, post, post, "");
        AppTestSupport.login(phoneA, true);
        // Replies are numbered from 1, so with replyCount 4 the newest is "是的4", the row the first
        // test expects on top.
        for (int i = 1; i <= replyCount; i++) {
            CommunitySupport.reply("是的" + i, uidB, comment, post, "");
        }
        return post;
    }

    /** Waits for the post's first comment row. */
    private static View commentRow(DetailActivity detail) {
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // Adapter position 1 holds the first comment row, as the thread tests below assume.
        AppTestSupport.waitFor(() -> comments.findViewHolderForAdapterPosition(1) != null);
        return comments.findViewHolderForAdapterPosition(1).itemView;
    }

    /** Taps the comment row and returns the thread screen once its replies arrived. */
    private static CommentDetailActivity openThread(DetailActivity detail) {
        commentRow(detail).performClick();
        CommentDetailActivity thread = AppTestSupport.next(detail, CommentDetailActivity.class);
        // The thread only counts as open once its reply adapter exists, so later reads don't race
        // the load.
        AppTestSupport.waitFor(() -> replies(thread) != null);
        return thread;
    }

    private static DetailActivity openPost(String post) {
        return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", post)).setup().get();
    }

    @Test
    public void commentRowOpensItsThreadWithAllReplies() throws Exception {
        // The expected names below end in the last four digits of these phones: 0341 for A, 0342
        // for B.
        DetailActivity detail = openPost(seed("13700000341", "13700000342", 4));
        View row = commentRow(detail);
        // With 4 replies the post screen shows only 3 of them inline, plus a link naming the full
        // count.
        assertEquals("查看全部4条评论", text(row, R.id.tv_all_replies));
        assertEquals(3, ((RecyclerView) row.findViewById(R.id.rv_replies)).getAdapter().getItemCount());

        CommentDetailActivity thread = openThread(detail);
        View header = thread.getWindow().getDecorView();
        assertEquals("星友0342", text(header, R.id.author_name_text));
        assertEquals("是辇道增七吗", text(header, R.id.comment_content_text));
        assertEquals("（4）", text(header, R.id.comment_count_text));
        assertEquals(4, replies(thread).size());
        // Newest first: A's fourth reply sits at row 0, shown as author then text.
        assertEquals("星友0341：是的4", row(thread, 0));
    }

    @Test
    public void replyToTheCommentAndToAReplyShowAfterTheReload() throws Exception {
        CommentDetailActivity thread = openThread(openPost(seed("13700000351", "13700000352", 1)));

        // Tapping the comment's text opens a reply dialog addressed to the comment's author, B.
        thread.findViewById(R.id.comment_content_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("回复星友0352的评论", ((EditText) dialog.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("再看一眼");
        dialog.findViewById(R.id.btn_comment).performClick();
        // One seeded reply plus this one makes 2 once the thread has reloaded.
        AppTestSupport.waitFor(() -> replies(thread).size() == 2);
        assertEquals("星友0351：再看一眼", row(thread, 0));

        // Switches to B so the next reply is B answering A's reply.
        AppTestSupport.login("13700000352", true);
        RecyclerView list = thread.findViewById(R.id.rv_sub_comment);
        // Position 1 is the newest reply, A's "再看一眼", so the dialog's hint names A.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("回复星友0351的评论", ((EditText) dialog.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("谢谢");
        dialog.findViewById(R.id.btn_comment).performClick();
        AppTestSupport.waitFor(() -> replies(thread).size() == 3);
        // A reply to a reply shows as author@target ahead of its text.
        assertEquals("星友0352@星友0351：谢谢", row(thread, 0));

        // With the session cleared, the bottom bar sends the guest to login instead of opening a
        // dialog.
        UserSession.getInstance().clear2();
        thread.findViewById(R.id.fl_bottom).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
    }
}

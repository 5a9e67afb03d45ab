/*
 * Carries one comment and its post between screens. The public constructor fills all nine fields,
 * writeToParcel flattens them, and CREATOR rebuilds an instance through the Parcel constructor on
 * the receiving side. The two must read and write in the same order. There are no setters, so an
 * instance keeps its values once built.
 */
package com.app.starsage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The comment opened in CommentDetailActivity, passed as the Parcelable extra "comment_extra".
 */
public class CommentExtraEntity implements Parcelable {

    private String commentId;
    private String postsId;
    private int commentatorUid;
    private String authorUrl;
    private String authorName;
    private String commentTime;
    private String commentContent;
    private String postsImg;
    private String postsTitle;

    public CommentExtraEntity(String commentId, String postsId, int commentatorUid, String authorUrl, String authorName,
                              String commentTime, String commentContent, String postsImg, String postsTitle) {
        this.commentId = commentId;
        this.postsId = postsId;
        this.commentatorUid = commentatorUid;
        this.authorUrl = authorUrl;
        this.authorName = authorName;
        this.commentTime = commentTime;
        this.commentContent = commentContent;
        this.postsImg = postsImg;
        this.postsTitle = postsTitle;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, the int uid, then six strings.
     * A new field must go at the same position in both methods, or every later read lands on the
     * wrong value.
     */
    protected CommentExtraEntity(Parcel in) {
        commentId = in.readString();
        postsId = in.readString();
        commentatorUid = in.readInt();
        authorUrl = in.readString();
        authorName = in.readString();
        commentTime = in.readString();
        commentContent = in.readString();
        postsImg = in.readString();
        postsTitle = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR. The system calls it to rebuild the object,
     * and newArray supplies typed arrays of it.
     */
    public static final Creator<CommentExtraEntity> CREATOR = new Creator<CommentExtraEntity>() {
        @Override
        public CommentExtraEntity createFromParcel(Parcel in) {
            return new CommentExtraEntity(in);
        }

        @Override
        public CommentExtraEntity[] newArray(int size) {
            return new CommentExtraEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(postsId);
        dest.writeInt(commentatorUid);
        dest.writeString(authorUrl);
        dest.writeString(authorName);
        dest.writeString(commentTime);
        dest.writeString(commentContent);
        dest.writeString(postsImg);
        dest.writeString(postsTitle);
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPostsId() {
        return postsId;
    }

    public int getCommentatorUid() {
        return commentatorUid;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getPostsImg() {
        return postsImg;
    }

    public String getPostsTitle() {
        return postsTitle;
    }
}

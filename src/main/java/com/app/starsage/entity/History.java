/*
 * Room entity for one history row: Room names its table History, maps each public field to the
 * column named in its @ColumnInfo, and builds rows through the single constructor, whose parameter
 * names must match the field names.
 */
package com.app.starsage.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity//把历史记录表声明成Entity实体类.Entity注解表明它是一个实体类 表名默认是底下的类名
public class History {
    @PrimaryKey//id作为主键
    public long id;
    @ColumnInfo(name = "imgUrl")//表示表明 默认是底下相下面的名字
    public String imgUrl;

    @ColumnInfo(name = "title")//表示表明 默认是底下相下面的名字
    public String title;

    @ColumnInfo(name = "content")//表示表明 默认是底下相下面的名字
    public String content;

    @ColumnInfo(name = "authorName")//表示表明 默认是底下相下面的名字
    public String authorName;

    @ColumnInfo(name = "authorAvatar")//表示表明 默认是底下相下面的名字
    public String authorAvatar;

    @ColumnInfo(name = "curTimestamp")//表示表明 默认是底下相下面的名字
    public String curTimestamp;

    @ColumnInfo(name = "clickTime")//表示表明 默认是底下相下面的名字
    public long clickTime;


    public History(long id, String imgUrl, String title, String content, String authorName, String authorAvatar, String curTimestamp, long clickTime) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.title = title;
        this.content = content;
        this.authorName = authorName;
        this.authorAvatar = authorAvatar;
        this.curTimestamp = curTimestamp;
        this.clickTime = clickTime;
    }


}

/*
 * Declares the app's HTTP endpoints for Retrofit. Every method is a POST to a path resolved
 * against the base URL given to RetrofitClient.create, and returns a Call that does nothing until
 * it is executed or enqueued. All but one send their arguments as form-encoded fields from a
 * String map. editAvatar sends multipart parts instead. CommonParams can build a map of either
 * shape with the version and channel fields already filled in. Replies are parsed into the entity
 * types by the Gson converter that RetrofitClient installs.
 */
package app.network.api;

import com.app.starsage.entity.CheckVersionEntity;
import com.app.starsage.entity.CollectListEntity;
import com.app.starsage.entity.CommentEntity;
import com.app.starsage.entity.ConfigEntity;
import com.app.starsage.entity.DetailEntity;
import com.app.starsage.entity.HomeEntity;
import com.app.starsage.entity.LoginEntity;
import com.app.starsage.entity.PostsEntity;
import com.app.starsage.entity.ResultEntity;
import com.app.starsage.entity.ReviseUserInfoEntity;
import com.app.starsage.entity.SendPostsEntity;
import com.app.starsage.entity.StarDetailEntity;
import com.app.starsage.entity.TodayVisibleEntity;
import com.app.starsage.entity.TopicEntity;
import com.app.starsage.entity.VerificationCodeEntity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path. With a base that
 * ends in a slash, user/login resolves under that path rather than at the host root.
 */
public interface ApiService {

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginEntity> userLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/activation")
    Call<ResultEntity> activateUser(@FieldMap Map<String, String> literalParams);

    /**
     * Returns PostsEntity, the same type PostView hands to its view for the first and later pages.
     */
    @FormUrlEncoded
    @POST("user/topic")
    Call<PostsEntity> userTopics(@FieldMap Map<String, String> literalParams);

    /**
     * Only editAvatar takes a map of parts plus a separate MultipartBody.Part part.
     * CommonParams.createCommonPartMap builds a map of that type with the common fields already
     * filled in.
     */
    @Multipart
    @POST("user/editavatar")
    Call<ReviseUserInfoEntity> editAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part part);

    /**
     * Posts to system/start and parses the reply as ConfigEntity. As with the other form methods,
     * the map's iteration order sets the field order in the body.
     */
    @FormUrlEncoded
    @POST("system/start")
    Call<ConfigEntity> getConfig(@FieldMap Map<String, String> map);

    /**
     * 一键登陆
     */
    @FormUrlEncoded
    @POST("flash/login")
    Call<LoginEntity> flashLogin(@FieldMap Map<String, String> map);

    /**
     * 话题列表接口
     */
    @FormUrlEncoded
    @POST("topic/index")
    Call<TopicEntity> topicIndex(@FieldMap Map<String, String> literalParams);

    /**
     * 收藏列表接口
     */
    @FormUrlEncoded
    @POST("topic/getCollect")
    Call<CollectListEntity> getCollect(@FieldMap Map<String, String> literalParams);

    /**
     * 今日可见
     */
    @FormUrlEncoded
    @POST("star/index")
    Call<TodayVisibleEntity> starIndex(@FieldMap Map<String, String> literalParams);

    /**
     * 收藏接口
     */
    @FormUrlEncoded
    @POST("topic/collect")
    Call<ResultEntity> collectTopic(@FieldMap Map<String, String> literalParams);


    /**
     * 检查版本接口
     */
    @FormUrlEncoded
    @POST("system/versioninfo")
    Call<CheckVersionEntity> checkVersion(@FieldMap Map<String, String> literalParams);

    /**
     * 首页频道接口
     */
    @FormUrlEncoded
    @POST("system/channel")
    Call<HomeEntity> getChannels(@FieldMap Map<String, String> literalParams);

    /**
     * pushTopic and sendTopic below post to the same topic/push path and parse the same
     * SendPostsEntity, so either one reaches that endpoint.
     */
    @FormUrlEncoded
    @POST("topic/push")
    Call<SendPostsEntity> pushTopic(@FieldMap Map<String, String> params);

    /**
     * 修改昵称
     */

    @FormUrlEncoded
    @POST("user/editnick")
    Call<ReviseUserInfoEntity> editNick(@FieldMap Map<String, String> literalParams);

    /**
     * 发布接口
     */
    @FormUrlEncoded
    @POST("topic/push")
    Call<SendPostsEntity> sendTopic(@FieldMap Map<String, String> map);

    /**
     * 点赞接口
     */
    @FormUrlEncoded
    @POST("topic/praise")
    Call<ResultEntity> praiseTopic(@FieldMap Map<String, String> literalParams);

    /**
     * 星星详情接口
     */
    @FormUrlEncoded
    @POST("star/detail")
    Call<StarDetailEntity> starDetail(@FieldMap Map<String, String> params);

    /**
     * 评论列表接口
     */
    @FormUrlEncoded
    @POST("topic/cmtlist")
    Call<CommentEntity> commentList(@FieldMap Map<String, String> params);

    /**
     * 帖子详情接口
     */
    @FormUrlEncoded
    @POST("topic/detail")
    Call<DetailEntity> topicDetail(@FieldMap Map<String, String> literalParams);

    //删除帖子接口
    @FormUrlEncoded
    @POST("user/deltopic")
    Call<ResultEntity> deleteTopic(@FieldMap Map<String, String> literalParams);

    /**
     * 获取短信验证码。
     */
    @FormUrlEncoded
    @POST("user/sendsms")
    Call<VerificationCodeEntity> sendVerificationCode(@FieldMap Map<String, String> literalParams);


    //个人信息接口
    @FormUrlEncoded
    @POST("user/index")
    Call<LoginEntity> userIndex(@FieldMap Map<String, String> param);


}

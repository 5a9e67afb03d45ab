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

import m.e0;
import m.j0;

import p.a0.d;
import p.a0.e_2;
import p.a0.l_2;
import p.a0.o_2;
import p.a0.q_2;
import p.a0.r;

/**
 * Each method maps to one endpoint. No path begins with a slash, so each resolves under the base
 * URL given in ApiFactory. userLogin, flashLogin and userIndex all decode into LoginEntity.
 */
public interface ApiService {

    /**
     * 登录接口
     */
    @e_2
    @o_2("user/login")
    p.d<LoginEntity> userLogin(@d Map<String, String> map);

    /**
     * CommonParams.getParams() yields a map of this shape that already holds versioncode,
     * app_version and app_channel.
     */
    @e_2
    @o_2("user/activation")
    p.d<ResultEntity> activateUser(@d Map<String, String> literalParams);

    /**
     * Returns PostsEntity, the same type PostView hands to its view for added and deleted posts.
     */
    @e_2
    @o_2("user/topic")
    p.d<PostsEntity> userTopics(@d Map<String, String> literalParams);

    /**
     * Only editAvatar takes a map of parts plus a separate e0.b part.
     * CommonParams.createCommonPartMap builds a map of that type with the common fields already
     * filled in.
     */
    @l_2
    @o_2("user/editavatar")
    p.d<ReviseUserInfoEntity> editAvatar(@r Map<String, j0> params, @q_2 e0.b part);

    /**
     * Sends the same kind of string map as the other endpoints. The start config decodes into
     * ConfigEntity.
     */
    @e_2
    @o_2("system/start")
    p.d<ConfigEntity> getConfig(@d Map<String, String> map);

    /**
     * 一键登陆
     */
    @e_2
    @o_2("flash/login")
    p.d<LoginEntity> flashLogin(@d Map<String, String> map);

    /**
     * 话题列表接口
     */
    @e_2
    @o_2("topic/index")
    p.d<TopicEntity> topicIndex(@d Map<String, String> literalParams);

    /**
     * 收藏列表接口
     */
    @e_2
    @o_2("topic/getCollect")
    p.d<CollectListEntity> getCollect(@d Map<String, String> literalParams);

    /**
     * 今日可见
     */
    @e_2
    @o_2("star/index")
    p.d<TodayVisibleEntity> starIndex(@d Map<String, String> literalParams);

    /**
     * 收藏接口
     */
    @e_2
    @o_2("topic/collect")
    p.d<ResultEntity> collectTopic(@d Map<String, String> literalParams);


    /**
     * 检查版本接口
     */
    @e_2
    @o_2("system/versioninfo")
    p.d<CheckVersionEntity> checkVersion(@d Map<String, String> literalParams);

    /**
     * 首页频道接口
     */
    @e_2
    @o_2("system/channel")
    p.d<HomeEntity> getChannels(@d Map<String, String> literalParams);

    /**
     * pushTopic and sendTopic post to the same path, topic/push, and share one result type.
     */
    @e_2
    @o_2("topic/push")
    p.d<SendPostsEntity> pushTopic(@d Map<String, String> params);

    /**
     * 修改昵称
     */

    @e_2
    @o_2("user/editnick")
    p.d<ReviseUserInfoEntity> editNick(@d Map<String, String> literalParams);

    /**
     * 发布接口
     */
    @e_2
    @o_2("topic/push")
    p.d<SendPostsEntity> sendTopic(@d Map<String, String> map);

    /**
     * 点赞接口
     */
    @e_2
    @o_2("topic/praise")
    p.d<ResultEntity> praiseTopic(@d Map<String, String> literalParams);

    /**
     * 星星详情接口
     */
    @e_2
    @o_2("star/detail")
    p.d<StarDetailEntity> starDetail(@d Map<String, String> params);

    /**
     * 评论列表接口
     */
    @e_2
    @o_2("topic/cmtlist")
    p.d<CommentEntity> commentList(@d Map<String, String> params);

    /**
     * 帖子详情接口
     */
    @e_2
    @o_2("topic/detail")
    p.d<DetailEntity> topicDetail(@d Map<String, String> literalParams);

    //删除帖子接口
    @e_2
    @o_2("user/deltopic")
    p.d<ResultEntity> deleteTopic(@d Map<String, String> literalParams);

    /**
     * 获取短信验证码。
     */
    @e_2
    @o_2("user/sendsms")
    p.d<VerificationCodeEntity> sendVerificationCode(@d Map<String, String> literalParams);


    //个人信息接口
    @e_2
    @o_2("user/index")
    p.d<LoginEntity> userIndex(@d Map<String, String> param);


}

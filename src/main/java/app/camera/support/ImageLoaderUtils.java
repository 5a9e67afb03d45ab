/*
 * Wraps Glide requests that load a resource id, a URL or any model into an ImageView, optionally
 * with a placeholder, a circle crop or per-corner rounding. Every public method first calls
 * isViewAlive. It returns without loading when the view is null or its Activity is finishing or
 * destroyed, because Glide rejects loads tied to a destroyed Activity. The methods differ only in
 * the options chained onto the request.
 */
package app.camera.support;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具类，使用Glide加载图片，支持URL、本地路径、本地资源
 */
public class ImageLoaderUtils {

    /**
     * 加载本地图片资源
     * @param imageView 目标ImageView
     * @param resId 本地图片资源ID
     */
    public static void loadResourceImage(ImageView imageView,Integer resId) {
        // skipMemoryCache(true) makes each call decode again instead of reusing a copy from the
        // memory cache. DiskCacheStrategy.AUTOMATIC still lets Glide decide what to keep on disk.
        if (!isViewAlive(imageView)) return;
        // Glide.with(view) ties the request to the lifecycle of the view's screen, so the request
        // is paused or cleared along with it.
        Glide.with(imageView)
                .load(resId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载网络图片
     * @param imageView 目标ImageView
     * @param url 图片URL
     */
    public static void loadUrlImage(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;
        Glide.with(imageView)
            .load(url)
            .into(imageView);
    }

    /**
     * 加载网络图片（带默认图）
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param defaultResId 默认图资源ID
     */
    public static void loadUrlImageWithPlaceholder(ImageView imageView, String url, @DrawableRes int defaultResId) {
        if (!isViewAlive(imageView)) return;
        Glide.with(imageView)
            .load(url)
            .placeholder(defaultResId)
            .into(imageView);
    }

    /**
     * 加载本地图片资源（圆形处理）
     * @param imageView 目标ImageView
     * @param resId 本地图片资源ID
     */
    public static void loadCircleResourceImage(ImageView imageView, int resId) {
        if (!isViewAlive(imageView)) return;
        Glide.with(imageView)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 加载网络图片（圆形处理）
     * @param imageView 目标ImageView
     * @param url 图片URL
     */
    public static void loadCircleUrlImage(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .into(imageView);
    }

    /**
     * 加载网络图片（圆形处理，带默认图）
     * @param imageView 目标ImageView
     * @param url 图片URL
     * @param defaultResId 默认图资源ID
     */
    public static void loadCircleUrlImageWithPlaceholder(ImageView imageView, String url, @DrawableRes int defaultResId) {
        if (!isViewAlive(imageView)) return;
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .placeholder(defaultResId)
            .into(imageView);
    }

    private static boolean isViewAlive(ImageView imageView) {
        if (imageView == null || imageView.getContext() == null)
            return false;

        // An Activity context is checked directly, without a lookup. Both conditions are tested
        // because an Activity can be finishing before it is destroyed.
        if (imageView.getContext() instanceof Activity) {
            return !((Activity) imageView.getContext()).isFinishing() && !((Activity) imageView.getContext()).isDestroyed();
        } else {
            // For a non-Activity context, the activity comes from it. A null result counts as not
            // alive.
            Activity activity = ActivityUtils.getActivityByContext(imageView.getContext());
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    //自定义 左上 右上 右下 左下 倒圆角示例
    public static void loadRoundedUrlImage(ImageView imageView, String imageUrl, float topLeft,float topRight,float bottomRight,float bottomLeft) {
        if (!isViewAlive(imageView)) return;
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // transform runs CenterCrop and then GranularRoundedCorners, and it overrides the
        // centerCrop in requestOptions. The image is first cropped to the view, then the four
        // radii (in pixels) are cut into the cropped result. For example, 16, 16, 0, 0 rounds only
        // the top corners.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .transform(new CenterCrop(),new GranularRoundedCorners(topLeft,topRight,bottomRight,bottomLeft))
                .into(imageView);
    }

    /**
     * 加载任意图片对象（Drawable、Bitmap、资源ID等）
     * @param model 图片对象
     * @param imageView 目标ImageView
     */
    public static void loadObjectImage(@NonNull Object model,@NonNull ImageView imageView) {
        if (!isViewAlive(imageView)) return;
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk, so
        // loading the same model again can skip decoding and resizing.
        Glide.with(imageView.getContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载任意图片对象（Drawable、Bitmap、资源ID等）
     * @param model 图片对象
     * @param imageView 目标ImageView
     */
    public static void loadObjectImageWithListener(@NonNull Object model,@NonNull ImageView imageView,RequestListener listener) {
        if (!isViewAlive(imageView)) return;
        Glide.with(imageView.getContext())
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(listener)
                .into(imageView);
    }

}

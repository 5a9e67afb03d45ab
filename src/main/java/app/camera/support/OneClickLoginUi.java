/*
 * Assembles the look of the one-click phone-number login screen for the login SDK: navigation bar,
 * number field, login button, slogan and privacy line, with the two agreement links read from
 * WebUrls. Custom views are inflated from layouts and given RelativeLayout params with dp margins
 * converted by DisplayUtils. Two of them are attached to the config. The second one, when tapped,
 * posts true on the "other_login" LiveEventBus channel, so whoever observes that channel handles
 * the switch to another login method. The caller supplies the toast shown for the privacy prompt.
 */
package app.camera.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.starsage.R;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class OneClickLoginUi {
    /**
     * Builds the one-click login screen configuration. privacyToast is handed to the builder as the
     * privacy toast. Views are inflated with a null parent, so each one's layout params are set
     * explicitly before it is added.
     */
    public static ShanYanUIConfig buildLoginUiConfig(Context context, Toast privacyToast) {
        // The login button's background is passed to the builder as a Drawable through
        // setLogBtnImgPath.
        Drawable loginBtnBg = context.getResources().getDrawable(R.drawable.shanyan_demo_auth_bt);


        // 自定义view
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.shanyan_demo_dialog_layout, null, false);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(dialogParams);
        relativeLayout.setVisibility(View.GONE);


        // The first attached view spans the full width, with a 60dp top margin.
        RelativeLayout topLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.shanyan_demo_logo, null, false);
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        topParams.setMargins(0, DisplayUtils.dpToPx(context, 60), 0, 0);
        topLayout.setLayoutParams(topParams);


        RelativeLayout bottomLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.shanyan_demo_phobackground, null, false);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.setMargins(0, DisplayUtils.dpToPx(context, 250), 0, 0);
        bottomParams.width = DisplayUtils.getScreenWidth(context, false) - DisplayUtils.dpToPx(context, 50);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLayout.setLayoutParams(bottomParams);


        // The second attached view is centered horizontally, 300dp from the top.
        RelativeLayout otherLoginLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.shanyan_other_login_layout, null, false);
        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginParams.setMargins(0, DisplayUtils.dpToPx(context, 300), 0, 0);
        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginLayout.setLayoutParams(otherLoginParams);

        // Read from preferences with built-in fallbacks, so a stored value replaces the default
        // link.
        final String userAgreementUrl = WebUrls.getUserAgreementUrl();
        final String privateAgreementUrl = WebUrls.getPrivateAgreementUrl();

        // Sizes and offsets are plain numbers given to the builder. The login button width is the
        // DisplayUtils screen width with 60 subtracted.
        return new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setNavColor(Color.parseColor("#222222"))
                .setNavText("手机号验证")
                .setNavTextSize(18)
                .setNavTextColor(Color.parseColor("#222222"))
                .setNavReturnBtnWidth(35)
                .setNavReturnBtnHeight(35)
                .setNavReturnImgHidden(true)
                .setLogoHidden(true)
                .setDialogDimAmount(0f)
                .setFullScreen(false)
                .setStatusBarHidden(false)
                .setNumberColor(Color.parseColor("#222222"))
                .setNumberSize(20)
                .setNumberBold(true)
                .setNumFieldHeight(30)
                .setNumFieldOffsetY(145)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnImgPath(loginBtnBg)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(240)
                .setLogBtnWidth(DisplayUtils.getScreenWidth(context, true) - 60)
                .setAppPrivacyOne("用户协议", userAgreementUrl)
                .setAppPrivacyTwo("隐私政策", privateAgreementUrl)
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#000000"))
                .setPrivacyOffsetBottomY(20)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetX(20)
                .setPrivacySmhHidden(true)
                .setSloganHidden(false)
                .setSloganOffsetY(175)
                .setSloganTextSize(12)
                .setShanYanSloganTextColor(Color.parseColor("#222222"))
                .setcheckBoxOffsetXY(5, 7)
                .setCheckBoxMargin(20, 20, 2, 20)
                .setPrivacyCustomToast(privacyToast)
                .addCustomView(topLayout, false, false, null)
                .addCustomView(otherLoginLayout, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Only posts the event. Nothing here closes the login screen; that is up
                        // to the observer.
                        LiveEventBus.get("other_login",Boolean.class).post(true);

                    }
                })
                .build();
    }
}

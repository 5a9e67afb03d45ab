/*
 * Title bar view that inflates R.layout.layout_title into itself. It reads the title text from the
 * CommonTitle XML attributes, along with visibility flags for two right icons and a right text.
 * Each click handler reads its listener field only when clicked, so listeners can be set at any
 * time. The back view finishes the hosting activity unless a back listener consumes the click. The
 * right icon and the right text share clickListener, while the second icon has its own listener.
 */
package com.app.starsage.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.starsage.R;

import app.core.ViewActionListener;
import com.blankj.utilcode.util.ActivityUtils;

public class CommonTitle extends FrameLayout {

    /**
     * Consulted first on back clicks; returning true stops the default finish.
     */
    private ViewActionListener backClickListener;
    private View backView;
    /**
     * Shared by rightView and rightTextView, so both trigger the same action.
     */
    private ViewActionListener clickListener;
    private ImageView rightView;
    private ImageView rightView1;
    private ViewActionListener rightView1ClickListener;
    private TextView rightTextView;
    private TextView titleView;

    public CommonTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CommonTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing this as root attaches the layout's views directly under this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title, this);
        titleView = view.findViewById(R.id.tv_title);
        rightView = view.findViewById(R.id.iv_right_view);
        rightView1 = view.findViewById(R.id.iv_right_view1);
        rightTextView = view.findViewById(R.id.tv_right_text);
        backView = view.findViewById(R.id.view_back);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A back listener returning true consumes the click. Otherwise the activity from
                // getActivityByContext is finished, or nothing happens if it returns null.
                if (backClickListener != null && backClickListener.onClick(v)) {
                    return;
                }

                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity == null) {
                    return;
                }
                activity.finish();
            }
        });

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        String title = typedArray.getString(R.styleable.CommonTitle_titleText);
        titleView.setText(title);

        // Each flag defaults to false, so a right view stays GONE unless its attribute is set to
        // true.
        boolean isShowRightView = typedArray.getBoolean(R.styleable.CommonTitle_isShowRightView, false);
        boolean isShowRightView1 = typedArray.getBoolean(R.styleable.CommonTitle_isShowRightView1, false);
        boolean isShowRightTextView = typedArray.getBoolean(R.styleable.CommonTitle_isShowRightTextView, false);

        rightView.setVisibility(isShowRightView ? View.VISIBLE : View.GONE);
        rightView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        rightView1.setVisibility(isShowRightView1 ? View.VISIBLE : View.GONE);
        rightView1.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (rightView1ClickListener != null) {
                    rightView1ClickListener.onClick(v);
                }
            }
        });

        rightTextView.setVisibility(isShowRightTextView ? View.VISIBLE : View.GONE);
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        typedArray.recycle();
    }

    public void setBackClickListener(ViewActionListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Takes a drawable resource id and sets it as the back view's background. It is ignored if the
     * back view was not found.
     */
    public void setBackDrawable(int drawable) {
        if (backView == null) {
            return;
        }
        backView.setBackgroundResource(drawable);
    }

    public void setClickListener(ViewActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRightView1ClickListener(ViewActionListener rightView1ClickListener) {
        this.rightView1ClickListener = rightView1ClickListener;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightView1Visibility(int visibility) {
        rightView1.setVisibility(visibility);
    }

    public void setRightViewVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    public void setTitleColor(int titleColor) {
        if (titleView == null) {
            return;
        }
        titleView.setTextColor(titleColor);
    }
}

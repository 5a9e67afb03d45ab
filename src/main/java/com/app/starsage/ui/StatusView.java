/*
 * A LinearLayout that inflates a status layout (an image above a text) into itself and switches it
 * between a "no data" look and a "no network" look. Every constructor calls initViews, so the
 * child references are set whichever constructor the layout inflater uses. Callers pass one of the
 * two type constants to showStatus.
 */
package com.app.starsage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.starsage.R;

public class StatusView extends LinearLayout {

    /**
     * These keys are compared with equals in showStatus; any other string matches neither branch.
     */
    public static final String TYPE_NO_DATA = "type_no_data";
    public static final String TYPE_NO_NET = "type_no_net";
    private View rootView;
    private ImageView imageView;
    private TextView textView;

    public StatusView(Context context) {
        super(context);
        initViews();
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // With this view as the root, inflate attaches the layout as children and returns the root
        // itself, so rootView is this view.
        rootView = LinearLayout.inflate(getContext(), R.layout.layout_status, this);

        imageView = rootView.findViewById(R.id.status_image);
        textView = rootView.findViewById(R.id.status_text);
    }

    /**
     * An unknown or null status still makes the view visible but leaves the image and text as they
     * were; equals on the constant keeps null from throwing.
     */
    public void showStatus(String status) {
        if (rootView == null) {
            return;
        }
        if (imageView == null || textView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        if (TYPE_NO_DATA.equals(status)) {
            // 显示没有数据的样式
            imageView.setImageResource(R.drawable.ic_empty);
            textView.setText("暂无数据");
        }
        if (TYPE_NO_NET.equals(status)) {
            // 显示网络错误的样式
            imageView.setImageResource(R.drawable.ic_no_net);
            textView.setText("网络错误");
        }
    }

}

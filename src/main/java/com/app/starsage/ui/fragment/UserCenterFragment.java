/*
 * Builds the user center screen. The view binding is inflated in onCreateView, and click handlers
 * plus an event-bus observer are wired in onViewCreated. The nickname, avatar and three counters
 * are filled in by refreshUserInfo on every resume and whenever a true "update_user_info" event
 * arrives. Most rows open a fixed activity. The web-backed rows instead open WebActivity with the
 * URL in the "url" extra, and do nothing when the URL from WebUrls is empty.
 */
package com.app.starsage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.app.starsage.AppDatabase;
import com.app.starsage.databinding.FragmentUserCenterBinding;
import com.app.starsage.entity.History;
import com.app.starsage.ui.activity.CollectActivity;
import com.app.starsage.ui.activity.FeedbackActivity;
import com.app.starsage.ui.activity.HistoryActivity;
import com.app.starsage.ui.activity.PostsActivity;
import com.app.starsage.ui.activity.SettingActivity;
import com.app.starsage.ui.activity.WebActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.UserSession;
import app.camera.support.ImageLoaderUtils;
import app.camera.support.WebUrls;
import com.blankj.utilcode.util.ViewUtils;

import java.util.List;

public class UserCenterFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by every click handler and by refreshUserInfo. It is null until
     * the view is first created.
     */
    private FragmentUserCenterBinding binding;

    /**
     * Nothing is loaded here; the screen's data comes only from refreshUserInfo.
     */
    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUserCenterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo dereferences binding without its own check, so this guard keeps it from
        // running before a view exists.
        if (binding == null) {
            return;
        }
        refreshUserInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handlers need binding, and the observer needs getViewLifecycleOwner(). Both exist
        // only once the view is created, so the wiring happens here.
        setupListeners();
    }

    private void setupListeners() {
        // The fragment's view is the owner, so this observer goes away with the view. Only a true
        // payload refreshes; false is ignored.
        LiveEventBus.get("update_user_info", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNeedFlush) {
                if (isNeedFlush) {
                    refreshUserInfo();
                }
            }
        });
        this.binding.layoutContactUs.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                String url = WebUrls.getContactUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                // This extra flag is the only difference from openWebPage, which sends just the
                // url.
                intent.putExtra("is_contact_us", true);
                startActivity(intent);
            }
        });

        this.binding.layoutFeedback.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                getContext().startActivity(intent);
            }
        });
        this.binding.layoutPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                openWebPage(WebUrls.getPrivateAgreementUrl());
            }
        });
        this.binding.layoutUserAgreement.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                openWebPage(WebUrls.getUserAgreementUrl());
            }
        });
        this.binding.layoutAboutUs.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                openWebPage(WebUrls.getAboutUrl());
            }
        });
        this.binding.layoutSetting.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                getContext().startActivity(intent);
            }
        });
        this.binding.layoutCollect.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectActivity.class);
                getContext().startActivity(intent);
            }
        });
        this.binding.layoutHistory.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HistoryActivity.class);
                getContext().startActivity(intent);
            }
        });
        this.binding.layoutPosts.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent intent = new Intent(getActivity(), PostsActivity.class);
                getContext().startActivity(intent);
            }
        });
        // Uses the same empty-URL guard as openWebPage, but starts WebActivity through the
        // activity instead of the fragment.
        this.binding.layoutHelp.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                String url = WebUrls.getTutorialUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Nickname and avatar are set at once from UserSession. The post, collect and history counts
     * appear later, when the background thread posts them back.
     */
    private void refreshUserInfo() {
        this.binding.tvNickname.setText(UserSession.getInstance().getUserName());
        ImageLoaderUtils.loadCircleUrlImage(this.binding.ivAvatar, UserSession.getInstance().getAvatar());
        // Counts are read off the main thread, then shown on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final int postsCount = UserSession.getInstance().getPosts();
                final int collectedCount = UserSession.getInstance().getCollectedCount();
                // The history count is the size of the full list returned by the DAO, so 3 stored
                // rows show "3". A null list counts as 0.
                List<History> all = AppDatabase.getInstance().getHistoryDao().getAll();
                final int historyCount = all == null ? 0 : all.size();

                ViewUtils.runOnUiThread(new Runnable() {
                    public final void run() {
                        // Skips the update if the fragment is no longer attached to an activity by
                        // the time the thread finishes.
                        if (UserCenterFragment.this.getActivity() != null) {
                            binding.tvPostCount.setText(String.valueOf(postsCount));
                            binding.tvCollectCount.setText(String.valueOf(collectedCount));
                            binding.tvHistoryCount.setText(String.valueOf(historyCount));
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Opens WebActivity with the URL in the "url" extra. A null or empty URL does nothing, since
     * TextUtils.isEmpty covers both.
     */
    private void openWebPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}

/*
 * Provides a base fragment that inflates the subclass layout once, keeps it in a weak reference so
 * later onCreateView calls can detach and return the same view, and by default wraps it in a
 * collapsing title bar. onCreate and onResume record the host activity in a static field that the
 * static helpers and goBack use. onActivityCreated registers the fragment with EventBus and then
 * runs the subclass hooks in a fixed order, and onDestroyView and onDestroy unregister it. Clicks
 * on the title bar go to overridable hooks, and setTitle shows the title in the collapsed bar once
 * it has scrolled far enough.
 */
package com.torrelix.heataddition.lib_ui.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.base.CommonFragment;
import com.torrelix.heataddition.lib_ui.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.OnTitleShowListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

/**
 * fragment基类
 */
public abstract class BaseFragment extends CommonFragment {
    /***标题栏控件***/
    private TextView leftButton, midTitle, middleTitle;
    private ImageView rightImage;
    private Button rightButton;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * getClass is virtual, so this holds the simple name of the concrete subclass, not of
     * BaseFragment.
     */
    public final String className = getClass().getSimpleName();
    private OnTitleShowListener titleShowListener;
    /**
     * Lets onCreateView reuse an inflated view; if the view has been garbage collected, the next
     * call inflates a new one.
     */
    protected WeakReference<View> viewRef;
    /**
     * Static and shared by every fragment. It is overwritten in onCreate and onResume, so it
     * points at the host of the fragment most recently created or resumed. It is null until some
     * fragment's onCreate has run, and again once that host finishes and the fragment is destroyed.
     */
    private static RxAppCompatActivity activity;
    protected View rootView;
    protected Toolbar toolbar;
    private RelativeLayout titleBarLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires every host to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (RxAppCompatActivity) getActivity();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Taken on the first call, or when the weak reference has been cleared. attachToRoot is
        // false because the fragment manager attaches the returned view itself.
        if (viewRef == null || viewRef.get() == null) {//第一次加载
            rootView = inflater.inflate(getLayoutId(), container, false);
            viewRef = new WeakReference<>(rootView);
            ButterKnife.bind(this, viewRef.get());
        } else {//多次添加时
            // A View can have only one parent, so the reused view is removed from its old parent
            // before it is returned; adding it again while it is still attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) viewRef.get().getParent();
            if (parent != null) {
                parent.removeView(viewRef.get());
            }
        }
        // Binds the annotated fields against rootView on every call, on both the inflate path and
        // the reuse path.
        ButterKnife.bind(this, rootView);
        //根据useTitleBar()返回值进行判断是否要显示titleBar
        return useTitleBar() ? initTitleBar(rootView) : rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册EventBus事件通知
        EventBus.getDefault().register(this);
        // The hooks run after the view exists and EventBus registration is done: views first, then
        // data, events and observers, and initLoad last so loading can rely on all of them.
        beforeInit();
        initView();
        initData();
        initEvents();
        initObservers();
        initLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared field back at this host when the fragment returns to the foreground,
        // since another fragment's onCreate may have replaced it.
        activity = (RxAppCompatActivity) getActivity();
        refreshOnResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared field is cleared only if it still points at this fragment's host and that
        // host is finishing; if another host has replaced it, that reference is kept.
        if (activity == getActivity() && activity.isFinishing()) {
            activity = null;
        }
    }

    /**
     * 初始化标题栏
     */
    private View initTitleBar(View contentView) {
        //用linearLayout包住Fragment
        View view = View.inflate(getActivity(), R.layout.title_bar_frag, null);
        titleBarLayout = view.findViewById(R.id.rl_title);
        leftButton = view.findViewById(R.id.tv_left_btn);
        midTitle = view.findViewById(R.id.tv_mid_title);
        middleTitle = view.findViewById(R.id.tv_middle_title);
        rightImage = view.findViewById(R.id.iv_right_img);
        rightButton = view.findViewById(R.id.btn_right);
        toolbar = view.findViewById(R.id.mToolBar);
        appBarLayout = view.findViewById(R.id.abl_titles);
        collapsingToolbar = view.findViewById(R.id.ctl_title);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.gray_333333));

        // The subclass layout goes into this container, so the view returned to onCreateView is
        // the whole title layout with the content inside it.
        LinearLayout rl_base_container = view.findViewById(R.id.rl_base_container);
        // bindLeftButton binds the left button to goBack. bindTitleClick binds both title views to
        // onTitleClick.
        bindLeftButton();
        bindTitleClick();

        bindRightImageClick();
        bindRightButtonClick();

        rl_base_container.addView(contentView);

        // Scrolling is on by default; a subclass can call setTitleScrollable(false) after the view
        // is created to pin the bar.
        setTitleScrollable(true);

        return view;
    }

    /**
     * 绑定标题左侧按钮的点击监听
     */
    private void bindLeftButton() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * 返回键操作
     */
    protected void goBack() {
        // Finishes the activity in the shared static field, which is the host most recently
        // created or resumed, not necessarily getActivity().
        activity.finish();
    }


    /**
     * 绑定标题文字的点击监听
     */
    private void bindTitleClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick();
            }
        };

        midTitle.setOnClickListener(listener);
        middleTitle.setOnClickListener(listener);
    }

    /**
     * 绑定标题右侧图片的点击监听
     */
    private void bindRightImageClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightImageClick();
            }
        };
        rightImage.setOnClickListener(listener);
    }

    /**
     * 绑定标题右侧按钮的点击监听
     */
    private void bindRightButtonClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        };
        rightButton.setOnClickListener(listener);
    }

    /**
     * 控制标题栏是否跟随滑动
     */
    protected void setTitleScrollable(boolean scrollable) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        if (scrollable) {
            // SCROLL lets the bar scroll with the content, EXIT_UNTIL_COLLAPSED stops it at its
            // collapsed height, and SNAP settles it fully expanded or fully collapsed when
            // scrolling stops.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            // With no flags the collapsing toolbar stays fixed.
            params.setScrollFlags(0);
        }
        // The params are set again so the new scroll flags take effect.
        collapsingToolbar.setLayoutParams(params);
    }

    public void setRightImageVisible(boolean isVisible) {
        // rightImage is set only by initTitleBar, so it stays null when useTitleBar returns false
        // or before the view is created.
        if (rightImage != null) {
            if (isVisible) {
                rightImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the image keeps its space in the title bar.
                rightImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    public ImageView getRightImage() {
        if (rightImage != null) {
            return rightImage;
        }
        return null;
    }

    protected void setTitle(final String title) {
        // midTitle is null without a title bar, and then the call does nothing.
        if (midTitle != null) {
            midTitle.setText(title);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The threshold uses integer division: if midTitle is 60 px high, it is -30.
                    // An offset of -40 shows the title in middleTitle, and -10 clears it.
                    if (verticalOffset <= -midTitle.getHeight() / 2) {
                        middleTitle.setText(title);
                        if (titleShowListener != null) {
                            titleShowListener.showTitle(true);
                        }

                    } else {
                        middleTitle.setText("");
                        if (titleShowListener != null) {
                            titleShowListener.showTitle(false);
                        }
                    }
                }
            });
        }

    }

    /**
     * Returns null until some fragment's onCreate has run, and after its finished host is destroyed.
     */
    public static AppCompatActivity getCurrentActivity() {
        return activity;
    }

    /**
     * Returns the same static activity as a Context, so it is null in the same cases as
     * getCurrentActivity.
     */
    public static Context getAppContext() {
        return activity;
    }

    /**
     * 开启activity
     */
    public static void openActivity(Class<?> clazz, boolean isFinish) {
        // Starts clazz from the static activity and, if isFinish is true, finishes that same
        // activity after starting it.
        activity.startActivity(new Intent(activity, clazz));
        if (isFinish) {
            activity.finish();
        }
    }

    protected <T extends View> T findView(@IdRes int id) {
        // Searches the whole host activity's view tree, not only rootView. The unchecked cast
        // gives the caller's expected type, so a wrong type fails when the result is used.
        return (T) getActivity().findViewById(id);
    }

    /**
     * A subclass returns false to use its layout without the title bar; then every title-bar field
     * stays null.
     */
    protected boolean useTitleBar() {
        return true;
    }

    /***
     * 获得根容器的id
     */
    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initEvents() {
    }

    protected void onTitleClick() {
    }

    protected void onRightImageClick() {
    }

    protected void onRightButtonClick() {
    }

    protected void beforeInit() {

    }

    public void refreshOnResume() {

    }

    protected void initData() {
    }

    protected void initObservers() {
    }

    protected void initLoad() {
    }

    /**
     * Returns this same instance typed as BaseFragment.
     */
    public BaseFragment asBaseFragment() {
        return this;
    }


}

/*
 * Base activity that builds each screen. It inflates the subclass layout, optionally wraps it in a
 * collapsing title bar whose back, cancel, title and right-side controls route to overridable
 * hooks, binds ButterKnife and then runs a fixed series of init hooks. Only addTitleBar fills the
 * title bar fields, so helpers that use them without a null check need hasTitleBar to return true.
 * It also offers page-start, status-bar and EventBus cleanup helpers.
 */
package com.torrelix.heataddition.lib_ui.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.base.CommonActivity;
import com.torrelix.common.util.StatusBarUtils;
import com.torrelix.heataddition.lib_ui.R;
import com.torrelix.heataddition.lib_ui.ui.cutomview.pullrefresh.OnTitleShowListener;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends CommonActivity {

    /**
     * 当前顶层Activity
     */
    private BaseActivity currentActivity = null;

    /**
     * 标题栏容器
     */
    private RelativeLayout titleBar;

    /**
     * 标题栏左边按钮
     */
    private TextView leftButton;

    /**
     * 取消按钮，位于左侧
     */
    private TextView cancelButton;
    /**
     * 标题栏标题
     */
    private TextView titleView;


    /**
     * 标题栏中间标题名目
     */
    private TextView middleTitleView;

    /**
     * 标题栏右边按钮
     */
    private Button rightButton;

    /**
     * 标题栏右边图片
     */
    private ImageView rightImage;

    /**
     * MaterialDesign新增工具栏
     */
    protected Toolbar toolbar;

    /**
     * MaterialDesign新增Appbar
     */
    protected AppBarLayout appBarLayout;

    /**
     * MaterialDesign新增可收缩Toolbar
     */
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Optional listener told whether the collapsed middle title is showing; it is notified only
     * when non-null.
     */
    private OnTitleShowListener titleShowListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载布局
        View rootContentView = View.inflate(this, getLayoutId(), null);
        // With a title bar, the content is nested inside the title bar layout, and that wrapper
        // becomes the content view. ButterKnife.bind comes next so it finds views in both the
        // title bar and the content.
        setContentView(hasTitleBar() ? addTitleBar(rootContentView) : rootContentView);
        //使用ButterKnife绑定View
        ButterKnife.bind(this);

        // currentActivity is private and only ever set to this, so getCurrentActivity returns this
        // activity from here on and null before. The hooks below run once in this order, so a
        // presenter made in initPresenter is not yet there in initView or initListener.
        currentActivity = this;

        //初始化View
        initView();

        //初始化监听
        initListener();

        //初始化Presenter
        initPresenter();

        //初始化数据
        initData();

        //初始化事件
        initEvent();

        //初始化请求
        initRequest();

        //初始化观察者
        initObserver();

        //所有初始化结束后执行的方法
        initAfterViews();
    }

    /**
     * <p>Sub classes must implement this method to retrieve their layout id.</p>
     *
     * @return The layout id.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 是否需要标题栏
     */
    protected boolean hasTitleBar() {
        // Returning false skips addTitleBar and leaves every title bar field null.
        return true;
    }

    //标题栏监听
    protected void onTitleClick() {

    }

    /**
     * Called by the right image's click listener wired in bindRightImageClick; empty by default.
     */
    protected void onRightImageClick() {

    }


    protected void onRightButtonClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters this activity from the default EventBus after the framework's onDestroy.
        EventBus.getDefault().unregister(this);
    }



    /**
     * 初始化Presenter
     */
    protected void initPresenter() {
    }


    /**
     * 是否需要改变状态栏颜色
     */
    protected boolean isStatusBarTransparent() {
        // The default false keeps the parent's window setup in initWindow.
        return false;
    }

    @Override
    protected void initWindow() {
        // When isStatusBarTransparent is true, the transparent status bar replaces the parent's
        // window setup instead of adding to it.
        if (isStatusBarTransparent())
            setTransparentStatusBar();
        else
            super.initWindow();
    }

    protected void initView() {
    }


    protected void initListener() {

    }


    protected void initEvent() {

    }


    protected void initData() {

    }


    protected void initRequest() {
    }


    protected void initObserver() {

    }


    private void initAfterViews() {

    }

    /**
     * 添加标题栏
     *
     * @param rootContentView 内容区根布局
     * @return 包含标题栏的根布局
     */
    private View addTitleBar(@NonNull View rootContentView) {
        //加载标题栏布局
        View titleRootView = View.inflate(this, R.layout.title_bar_frag, null);

        //获取titleBar
        titleBar = titleRootView.findViewById(R.id.rl_title);

        //获取标题栏左边按钮
        leftButton = titleRootView.findViewById(R.id.tv_left_btn);

        //取消按钮，位于左侧
        cancelButton = titleRootView.findViewById(R.id.tv_left_cancel);

        //获取标题栏标题文字
        titleView = titleRootView.findViewById(R.id.tv_mid_title);

        //获取标题栏中间文字
        middleTitleView = titleRootView.findViewById(R.id.tv_middle_title);

        //获取标题栏右边图片
        rightImage = titleRootView.findViewById(R.id.iv_right_img);

        //获取标题栏右边按钮
        rightButton = titleRootView.findViewById(R.id.btn_right);

        //获取Toolbar
        toolbar = titleRootView.findViewById(R.id.mToolBar);

        //获取AppBar
        appBarLayout = titleRootView.findViewById(R.id.abl_titles);

        // The title layout must contain ctl_title, since it is used without a check. Its collapsed
        // title text gets the gray_333333 color.
        collapsingToolbar = titleRootView.findViewById(R.id.ctl_title);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.gray_333333));

        //添加内容区布局
        LinearLayout layout = titleRootView.findViewById(R.id.rl_base_container);

        //左边按钮监听
        bindLeftButton();

        //左边取消按钮监听
        bindCancelButton();

        //标题监听
        bindTitleClick();

        //右边按钮图片点击监听
        bindRightImageClick();

        //右边按钮监听
        bindRightButtonClick();

        // The content goes inside rl_base_container, and the title bar is then set to scroll away
        // with it by default.
        layout.addView(rootContentView);
        setTitleScrollable(true);
        return titleRootView;
    }


    /**
     * Swaps the left control. True shows cancel and removes the back button (GONE). False hides
     * cancel but keeps its space (INVISIBLE) and shows back. Both finish the activity when
     * clicked, and a title bar is required.
     */
    public void setCancelMode(Boolean flag) {
        if (flag) {
            cancelButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 左边按钮监听
     */
    private void bindLeftButton() {
        leftButton.setOnClickListener((v) -> {
            finish();
        });
    }

    private void bindCancelButton() {
        cancelButton.setOnClickListener((v) -> {
            finish();
        });
    }

    private void bindTitleClick() {
        // One listener serves both the large title and the middle title, so a click on either
        // calls onTitleClick.
        View.OnClickListener titleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick();
            }
        };
        titleView.setOnClickListener(titleListener);
        middleTitleView.setOnClickListener(titleListener);
    }

    /**
     * 右边图标监听
     */
    private void bindRightImageClick() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightImageClick();
            }
        };
        rightImage.setOnClickListener(listener);
    }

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
     * 设置AppBar展开或折叠
     */
    protected void setAppBarExpanded(boolean enable) {
        // Needs the title bar, because appBarLayout is only assigned in addTitleBar here.
        appBarLayout.setExpanded(enable);
    }

    /**
     * 设置标题栏是否与内容一起滚动
     */
    protected void setTitleScrollable(boolean scroll) {
        // Null when hasTitleBar returned false, in which case nothing changes.
        if (collapsingToolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            if (scroll) {
                // The collapsing toolbar scrolls off with the content until it reaches its
                // collapsed height. When scrolling stops, it snaps fully open or fully collapsed.
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            } else {
                // Zero flags pin the toolbar in place.
                params.setScrollFlags(0);
            }
            // Setting the params back applies the new flags.
            collapsingToolbar.setLayoutParams(params);
        }
    }


    /**
     * 设置标题
     */
    protected void setTitle(final String title) {
        // Skipped when there is no title bar. Otherwise appBarLayout must also exist, as it is
        // used without a check.
        if (titleView != null) {
            titleView.setText(title);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset is 0 when fully expanded and goes negative while collapsing.
                    // With a 100 px title, the middle title appears once the offset reaches -50,
                    // when half the title has scrolled away, and is cleared again above that.
                    if (verticalOffset <= -titleView.getHeight() / 2) {
                        middleTitleView.setText(title);
                        if (titleShowListener != null) {
                            titleShowListener.showTitle(true);
                        }
                    } else {
                        middleTitleView.setText("");
                        if (titleShowListener != null) {
                            titleShowListener.showTitle(false);
                        }
                    }
                }
            });
        }
    }


    /**
     * 设置右边按钮显示隐藏,占位
     */
    public void setRightButtonVisible(boolean show) {
        if (rightButton != null) {
            if (show) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space so the layout does not shift.
                rightButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 启动Activity
     *
     * @param clz
     * @param value 封装的值
     */
    public void startPage(@NonNull Class<?> clz, @NonNull Bundle value, @NonNull boolean isFinished) {
        // The bundle's entries become the intent's extras. When isFinished is true, this page is
        // closed right after the new one is started.
        Intent intent = new Intent(currentActivity, clz);
        intent.putExtras(value);
        currentActivity.startActivity(intent);
        if (isFinished)
            currentActivity.finish();
    }


    /**
     * 状态栏透明
     */
    public void setTransparentStatusBar() {
        // Colors the status bar with the transparent color resource through StatusBarUtils.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * isDestroyed exists only from API level 17, so lint's newer-API check is suppressed on this
     * override.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }


}

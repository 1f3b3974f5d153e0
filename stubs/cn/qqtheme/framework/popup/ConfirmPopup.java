/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework), which no registry serves: only the members this project
 * calls.
 * A bottom popup with a top bar (cancel, title, submit), a line under it and the subclass's centre view. Cancel
 * closes it; submit closes it and calls onSubmit (callers may put their own listener on the submit button after
 * show()).
 */
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

/**
 * Builds the popup content on the first show as a vertical stack: a 40dp top bar, a 1px line in
 * topLineColor, then the subclass's centre view. The cancel and submit buttons each dismiss first,
 * then call the empty hooks onCancel or onSubmit. The content is built only once, so style setters
 * count only when called before that first show. getSubmitButton throws until then.
 */
public abstract class ConfirmPopup<V extends View> extends BasicPopup<View> {

    protected int topBackgroundColor = Color.WHITE;
    protected int topLineColor = 0xFFDDDDDD;
    protected int topPadding = -1;
    protected int titleTextColor = Color.BLACK;
    protected int backgroundColor = Color.WHITE;
    protected CharSequence titleText = "";
    private TextView cancelButton;
    private TextView submitButton;

    public ConfirmPopup(Activity activity) {
        super(activity);
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /** Left and right padding of the top bar's buttons, in px. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /** Colour behind the centre view. */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** The submit button; it exists once show() has run. */
    public TextView getSubmitButton() {
        if (submitButton == null) {
            throw new NullPointerException("please call show at first");
        }
        return submitButton;
    }

    @Override
    protected final View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        root.addView(makeHeaderView(), new LinearLayout.LayoutParams(MATCH_PARENT, ConvertUtils.toPx(activity, 40)));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(MATCH_PARENT, 1));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return root;
    }

    private View makeHeaderView() {
        RelativeLayout top = new RelativeLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        int padding = topPadding >= 0 ? topPadding : ConvertUtils.toPx(activity, 15);

        cancelButton = new TextView(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            onCancel();
        });
        top.addView(cancelButton, cancelParams);

        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        top.addView(title, titleParams);

        submitButton = new TextView(activity);
        submitButton.setText(android.R.string.ok);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(submitButton, submitParams);
        return top;
    }

    protected abstract V makeCenterView();

    protected void onSubmit() {
    }

    protected void onCancel() {
    }
}

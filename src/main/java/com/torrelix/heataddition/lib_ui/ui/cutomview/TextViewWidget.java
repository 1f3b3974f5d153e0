/*
 * RelativeLayout that inflates a row of a left icon, left text and right image, and styles it from
 * TextViewWidget XML attributes. Attributes are read once in initView, defaults fill in anything
 * missing, and the inflated row is added as the only child.
 */
package com.torrelix.heataddition.lib_ui.ui.cutomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.heataddition.lib_ui.R;

/**
 * 左侧图标、文本和右侧图片组成的公用组件
 */

public class TextViewWidget extends RelativeLayout {


    /**
     * Built from code this way, initView never runs, so the widget stays an empty layout.
     */
    public TextViewWidget(Context context) {
        super(context);
    }


    public TextViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated with no parent and then attached with addView, so the row's own root layout
        // params are not applied.
        View v = View.inflate(context, R.layout.item_textview_widget, null);
        TextView txt = v.findViewById(R.id.tv_left_txt);
        ImageView iv_right = v.findViewById(R.id.iv_right_img);
        ImageView iv_left = v.findViewById(R.id.iv_left_icon);
        // 读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWidget);
        // 左侧文本
        String leftTxt = typedArray.getString(R.styleable.TextViewWidget_leftText);
        // Each attribute is read with a fallback: gray text, the invite icon, the arrow image, and
        // 0 for every size and margin.
        int leftTxtColor = typedArray.getColor(R.styleable.TextViewWidget_leftTextColor, context.getResources().getColor(R.color.gray_333333));
        float leftTextSize = typedArray.getDimension(R.styleable.TextViewWidget_leftTextSize, 0);
        int leftTxtMargin = (int)typedArray.getDimension(R.styleable.TextViewWidget_leftTextMargin,0);
        // 左面ICON
        int leftIcon = typedArray.getResourceId(R.styleable.TextViewWidget_leftImage, R.mipmap.icon_user_invite);
        int iconMargin = (int)typedArray.getDimension(R.styleable.TextViewWidget_leftImageMargin,0);
        // Passed straight to setVisibility, so the attribute must hold a View visibility value (0
        // visible, 4 invisible, 8 gone).
        int leftImageVisible = typedArray.getInteger(R.styleable.TextViewWidget_leftImageVisible, 0);
        int leftImageWidth = (int)typedArray.getDimension(R.styleable.TextViewWidget_leftImageWidth,0);
        int leftImageHeight  = (int)typedArray.getDimension(R.styleable.TextViewWidget_leftImageHeight,0);
        // 右面img
        int rightImg = typedArray.getResourceId(R.styleable.TextViewWidget_rightImage, R.mipmap.mine_into_icon);
        // All values are read before recycle, since the TypedArray must not be used afterward.
        typedArray.recycle();

        // 文本设置
        txt.setText(leftTxt);
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it twice.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,leftTextSize);
        txt.setTextColor(leftTxtColor);
        // The text "margin" is applied as left padding inside the TextView.
        txt.setPadding(leftTxtMargin,0,0,0);
        // 左ICON设置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(leftImageWidth,leftImageHeight);
        lp.setMargins(iconMargin,0,0,0);
        iv_left.setLayoutParams(lp);
        iv_left.setBackgroundResource(leftIcon);
        iv_left.setVisibility(leftImageVisible);
        // 右ICON
        iv_right.setBackgroundResource(rightImg);

        addView(v);
    }
}

/*
 * Binds UpdateNameActivity's four view fields and routes clicks on the delete icon, cancel and
 * confirm views to its onClick. The delete icon is both a field and a click source, so one lookup
 * serves both. Cancel and confirm are kept only in private fields so unbind can remove their
 * listeners. unbind nulls the activity fields, removes all three listeners and drops the target.
 */
package com.torrelix.heataddition.me.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.heataddition.me.R;
import com.torrelix.ui.view.IconFont;

public class UpdateNameActivity_ViewBinding<T extends UpdateNameActivity> implements Unbinder {
    protected T target;

    private View deleteNameView;
    private View cancelView;
    private View sureView;

    @UiThread
    public UpdateNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description names both the field and the method, so a missing view reports both in
        // the error message.
        View view = Utils.findRequiredView(source, R.id.if_delete_name, "field 'deleteNameIf' and method 'onClick'");
        // castView checks that the view found is an IconFont and throws, naming the field, if it
        // is not.
        target.deleteNameIf = Utils.castView(view, R.id.if_delete_name, "field 'deleteNameIf'", IconFont.class);
        deleteNameView = view;
        // Debouncing drops clicks that follow right after one just handled, so one tap on confirm
        // sends one update.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These three views need only fields, so a typed lookup with no listener is enough.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name,
                "field 'nameEt'", EditText.class);
        target.nameLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_name_length,
                "field 'nameLengthTv'", TextView.class);
        target.tvMeInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvMeInfoTitle,
                "field 'tvMeInfoTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvMeInfoCancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvMeInfoSure, "method 'onClick'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run once; a second call finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields first means the activity keeps no references to views from this
        // layout.
        target.deleteNameIf = null;
        target.nameEt = null;
        target.nameLengthTv = null;
        target.tvMeInfoTitle = null;

        deleteNameView.setOnClickListener(null);
        deleteNameView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}

/*
 * Shows collected-data files as list rows and gives each row a long-press popup menu whose actions
 * depend on the item's upload flag. convert hands each FileBean to bindItem, which fills the row
 * and attaches the long-press handler. showPopupMenu then builds a new PopupWindow for each press
 * and stores it in the shared popupWindow field. From that menu, renaming and deleting go through
 * CollectDataManager first and change the adapter's list only when the manager reports success,
 * while uploading is left to the registered OnUploadListener.
 */
package com.torrelix.operation.module.collect.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.util.StringUtils;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonStandDialog;
import com.torrelix.library.utils.FileUtils;
import com.torrelix.operation.common.manager.CollectDataManager;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operations.R;

import java.io.File;

public class CollectDataAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Holds the popup from the most recent long press and is replaced on every press; the edit and
     * remove dialogs dismiss whichever popup is stored here when confirmed.
     */
    private PopupWindow popupWindow;

    /**
     * Receives upload requests from the popup; when it is null, tapping upload does nothing.
     */
    private OnUploadListener listener;
    private Context context;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CollectDataAdapter(Context context) {
        super(R.layout.item_collect_data);
        this.context = context;
    }

    public void setListener(OnUploadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, final FileBean bean) {
        holder.setText(R.id.name, bean.getName_collect());
        holder.setText(R.id.time_len, bean.getTime_duration());
        holder.setText(R.id.time, bean.getTime_create());
        // An upload flag of exactly "1" counts as uploaded; any other value, including null, hides
        // the uploaded marker.
        holder.setVisible(R.id.collect_update, "1".equals(bean.getUploaded()));
        // The "uploaded to" label shows only when getOther() is non-blank, and is cleared
        // otherwise so a reused row view does not keep another item's text.
        if (!StringUtils.isBlank(bean.getOther())) {
            holder.setText(R.id.collect_update_info,"已上传至："+bean.getOther());
        } else {
            holder.setText(R.id.collect_update_info, "");
        }
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(holder, v, bean, holder.getAdapterPosition());
                // Returning false leaves the long press unconsumed by this handler.
                return false;
            }
        });
    }

    /**
     * Uploaded items get a menu with only remove; other items also get edit and upload.
     */
    private void showPopupMenu(final BaseViewHolder holder, View view, final FileBean bean, final int position) {
        int w = DensityUtils.dp2px(context, 154);
        int h = DensityUtils.dp2px(context, 58);
        // For example, 154dp wide becomes 77dp, since the edit/upload group is hidden for uploaded
        // items.
        if ("1".equals(bean.getUploaded())) {
            w = w / 2;
        }
        // The row stays black while the popup is open; the dismiss listener below restores the
        // base background.
        holder.getConvertView().setBackgroundColor(Color.BLACK);
        popupWindow = new PopupWindow(w, h);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                holder.getConvertView().
                        setBackgroundColor(context.getResources().getColor(R.color.color_base_black_bg));
            }
        });
        View conentView = LayoutInflater.from(context).inflate(R.layout.popu_edit_data, null);
        View remove = conentView.findViewById(R.id.remove);
        if (!"1".equals(bean.getUploaded())) {
            conentView.findViewById(R.id.edit_upload).setVisibility(View.VISIBLE);
            View edit = conentView.findViewById(R.id.edit);
            View upload = conentView.findViewById(R.id.update);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonStandDialog dialog = new CommonStandDialog(context);
                    dialog.setTitle("编辑采集数据");
                    dialog.setButtonText("取消", "保存");
                    dialog.setEditText(bean.getName_collect());
                    dialog.show();
                    dialog.showSoftInputFromWindow();
                    dialog.setListener(new CommonStandDialog.OnDialogListener() {
                        @Override
                        public void onCancle() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAffirm(String input) {
                            if (TextUtils.isEmpty(input)) {
                                dialog.setErrText("命名不能为空！");
                                return;
                            }
                            // Only the name is passed; the two trailing nulls are handed to the
                            // manager for its other fields. The in-memory item and row change only
                            // if the manager reports success.
                            if (CollectDataManager.getInstance().updateCollectData(bean.getId(), input, null, null)) {
                                getData().get(holder.getAdapterPosition()).setName_collect(input);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                            // Reached on success or failure, but not on empty input, where the
                            // dialog stays open with an error.
                            popupWindow.dismiss();
                            dialog.dismiss();
                        }
                    });
                }
            });
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the adapter position captured when the long press happened.
                        listener.onUpload(bean, position);
                    }
                }
            });
        } else {
            conentView.findViewById(R.id.edit_upload).setVisibility(View.GONE);
        }

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonStandDialog dialog = new CommonStandDialog(context);
                dialog.setTitle("删除数据后将不可恢复，确定删除？");
                dialog.setButtonTextColor(0xffffffff, 0xffff5227);
                dialog.setButtonText("取消", "删除");
                dialog.show();
                dialog.setEditTextVisible(View.GONE);
                dialog.setListener(new CommonStandDialog.OnDialogListener() {
                    @Override
                    public void onCancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAffirm(String input) {
                        // The file on disk is deleted only after its record is removed. The row
                        // leaves the list only in that case too.
                        if (CollectDataManager.getInstance().deleteCollectData(bean.getId())) {
                            FileUtils.delete(new File(bean.getFile_path()));
                            getData().remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        }
                        popupWindow.dismiss();
                        dialog.dismiss();
                    }
                });
            }
        });
        // The popup content is set only after all handlers are attached to the inflated views.
        popupWindow.setContentView(conentView);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Offsets are relative to the anchor's bottom-left. x centres the popup on the screen when
        // the row starts at the left edge, e.g. a 1080px screen and w = 462px gives 540 - 231 =
        // 309. y lifts it by the row height plus its own height, so its bottom meets the row's
        // top.
        popupWindow.showAsDropDown(view, DensityUtils.getDisplayMetrics(context).widthPixels / 2 - w / 2, -view.getHeight() - h);

    }

    public interface OnUploadListener {
        void onUpload(FileBean bean, int pos);
    }
}

/*
 * Binds stored collection-file records to list rows and offers per-row actions from a popup opened
 * by a long press. Each row shows the record's name, duration and creation time, an upload marker
 * when the uploaded flag is "1", and the upload target taken from the other field. A long press
 * darkens the row and opens a popup above it: records not yet uploaded get rename and upload
 * buttons as well as remove, while uploaded ones get only remove. Rename and remove change the
 * database through CollectDataManager first, and they touch the adapter's list only when that call
 * returns true. Upload is handed to the listener set through setUploadListener.
 */
package com.torrelix.collect.module.collect.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.collect.R;
import com.torrelix.collect.common.db.CollectDataManager;
import com.torrelix.collect.common.entities.FileBean;
import com.torrelix.common.utils.DensityUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.heataddition.lib_ui.ui.cutomview.CommonStandDialog;
import com.torrelix.library.file.FileUtils;

import java.io.File;

public class CollectDataAdapter extends BaseQuickAdapter  {

    /**
     * Used to convert dp to pixels, inflate the popup, build the dialogs and read the row's normal
     * background color.
     */
    private Context context;
    /**
     * Holds only the most recently opened popup, because each long press replaces it;
     * getPopupWindow hands that one to callers.
     */
    private PopupWindow popupWindow;
    /**
     * May stay null; in that case the upload button does nothing.
     */
    private OnUploadClickListener uploadListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a FileBean, since an item of any other type makes this cast throw
        // ClassCastException.
        bindFileData(baseViewHolder, (FileBean) o);
    }

    public PopupWindow getPopupWindow(){
        return this.popupWindow;
    }

    public CollectDataAdapter(Context context) {
        super(R.layout.item_collect_data);
        this.context = context;
    }

    public void setUploadListener(OnUploadClickListener listener){
        this.uploadListener = listener;
    }

    protected void bindFileData(final  BaseViewHolder holder, final FileBean bean) {
        holder.setText(R.id.name, bean.getName_collect());
        holder.setText(R.id.time_len, bean.getTime_duration());
        holder.setText(R.id.time, bean.getTime_create());
        // The constant sits on the left, so a null uploaded flag hides the marker instead of
        // throwing.
        holder.setVisible(R.id.collect_update, "1".equals(bean.getUploaded()));
        // The upload target text is set only when other is non-empty; otherwise the view is
        // cleared.
        if (!StringUtils.isEmpty(bean.getOther())) {
            holder.setText(R.id.collect_update_info, "已上传至：" + bean.getOther());
        } else {
            holder.setText(R.id.collect_update_info, "");
        }

        // The listener is set again on every bind because rows are recycled, so it always captures
        // the holder and bean currently shown.
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read at press time and passed on unchanged to the upload
                // callback.
                showEditPopup(holder, v, bean, holder.getAdapterPosition());
                return false;
            }
        });

    }

    private void showEditPopup(final BaseViewHolder holder, final View v, final FileBean bean, final int position) {
        // The size is set in dp, so at a density of 2.0 the popup is 308 by 116 px, or 154 px wide
        // for an uploaded record.
        int width = DensityUtils.dp2px(context, 154.0F);
        int height = DensityUtils.dp2px(context, 58.0F);
        // Uploaded items only offer "remove", so the popup is half as wide
        if ("1".equals(bean.getUploaded())) {
            width /= 2;
        }
        // The row stays black while its popup is open; the dismiss listener restores the base
        // background.
        holder.getConvertView().setBackgroundColor(0xFF000000);
        popupWindow = new PopupWindow(width, height);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                holder.getConvertView().setBackgroundColor(context.getResources().getColor(R.color.color_base_black_bg));
            }
        });
        // The layout is inflated with no parent, so the popup's size comes from the width and
        // height given to the constructor.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.popu_edit_data, null);
        View removeView = rootView.findViewById(R.id.remove);

        if (!"1".equals(bean.getUploaded())) {
            rootView.findViewById(R.id.edit_upload).setVisibility(View.VISIBLE);
            View editView = rootView.findViewById(R.id.edit);
            View updateView = rootView.findViewById(R.id.update);
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommonStandDialog dialog = new CommonStandDialog(context);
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
                        public void onAffirm(String name) {
                            // An empty name keeps the dialog open and shows an error instead of
                            // saving.
                            if (TextUtils.isEmpty(name)){
                                dialog.setErrText("命名不能为空！");
                                return;
                            }
                            if(CollectDataManager.getInstance().updateData(bean.getId(), name, null, null)){
                                ((FileBean) getData().get(holder.getAdapterPosition())).setName_collect(name);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                            // The popup and dialog close whether or not the database update
                            // succeeded.
                            popupWindow.dismiss();
                            dialog.dismiss();
                        }
                    });
                }
            });

            updateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(uploadListener!=null){
                        uploadListener.onUpload(bean,position);
                    }
                }
            });
        }else{
            rootView.findViewById(R.id.edit_upload).setVisibility(View.GONE);
        }

        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonStandDialog dialog = new CommonStandDialog(context);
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
                    public void onAffirm(String str) {
                        // The file is deleted and the row leaves the list only after its database
                        // row is removed.
                        if(CollectDataManager.getInstance().deleteData(bean.getId())){
                            // The file on disk is deleted only after its database row is gone.
                            FileUtils.delete(new File(bean.getFile_path()));
                            // The item is removed from the data before notifyItemRemoved, so the
                            // list animates the removal using the count that is already reduced.
                            getData().remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        }
                        popupWindow.dismiss();
                        dialog.dismiss();
                    }
                });

            }
        });
        popupWindow.setContentView(rootView);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // showAsDropDown places the popup at the row's bottom-left. With a 1080 px screen and a
        // 308 px popup, the x offset is 540 - 154 = 386, which centers it when the row starts at
        // the left edge. With a 200 px row and a 116 px popup, the y offset is -316, so the
        // popup's bottom meets the row's top.
        popupWindow.showAsDropDown(v,(DensityUtils.getDisplayMetrics(context).widthPixels / 2) - width / 2, -v.getHeight()-height);
    }

    /**
     * Implemented by the screen that performs the upload; it gets the record and its position at
     * the time of the long press.
     */
    public interface OnUploadClickListener{
        void onUpload(FileBean bean,int position);
    }

}

/*
 * Shows a four-column grid of attachment thumbnails and lets the user add images from the gallery,
 * preview them and remove them. The caller must call init(max) before setList, because setList
 * uses the adapter that init creates. The adapter reports taps as the tags "add", "preview" and
 * "remove". A local item is removed at once. A server item is removed only after a confirmation
 * dialog and a successful POST. The host listener gets type 1 when the add button is tapped and
 * type 3 just before an item leaves mList.
 */
package com.drarovio.enterprise.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.AttachAdapter;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.GlideEngine;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.LogUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.AttachEditInfo;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachEditView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private TextView mTips;

    /**
     * Must be an Activity, because chooseImages casts it to Activity to open the picker.
     */
    private final Context mContext;
    /**
     * Null until setList runs, so preview and remove taps depend on setList having been called.
     * Removals change this same list object, which is then handed back to the adapter.
     */
    private ArrayList<AttachEditInfo> mList;
    private AttachAdapter mAdapter;
    /**
     * Passed both to the adapter and to the picker as its maximum selection count.
     */
    private int maxSize; // 最大附件数量
    /**
     * Handed to the picker as its selection data, so images chosen earlier come up already
     * selected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private OnClickListener mListener;

    /**
     * Type 1 means the add button was tapped, sent before the picker opens. Type 3 means an item
     * is being removed, sent while position still points at that item in the list.
     */
    public interface OnClickListener {
        void onClick(int type, int position);
    }

    public AttachEditView(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.mContext = c;

        // Views must be inflated first, because initAttrs writes to mTips.
        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.define_attach_view, this);

        mRecyclerView = findViewById(R.id.recyclerView);
        mTips = findViewById(R.id.tips);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.AttachEditView);
        boolean showTips = ta.getBoolean(R.styleable.AttachEditView_attachShowTips, false);
        String tips = ta.getString(R.styleable.AttachEditView_attachTips);
        ta.recycle();

        // The tips line stays hidden unless attachShowTips is true. A missing tips string is shown
        // as an empty line.
        mTips.setVisibility(showTips ? VISIBLE : GONE);
        if (showTips) {
            mTips.setText(TextUtils.isEmpty(tips) ? "" : tips);
        }
    }

    /**
     * Calling init again replaces the adapter and binds a new item listener to it. Any list set
     * earlier has to be set again.
     */
    public void init(int max) {
        this.maxSize = max;

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new AttachAdapter(mContext, max);
        mRecyclerView.setAdapter(mAdapter);

        bindListener();
    }

    public void setList(ArrayList<AttachEditInfo> list) {
        mList = list;
        mAdapter.setList(list);
        // The add button is toggled before notifyDataSetChanged, so one redraw reflects both the
        // new items and the button state.
        if (mAdapter.isFull()) {
            mAdapter.hideAddButton();
        } else {
            mAdapter.showAddButton();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置已选照片
     */
    public void setMedias(List<LocalMedia> list) {
        mediaList = list;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    private void bindListener() {
        // Tags other than the three handled here are ignored.
        mAdapter.setOnItemClick((tag, position) -> {
            switch (tag) {
                case "add":
                    if (mListener != null) {
                        mListener.onClick(1, position);
                    }
                    chooseImages();
                    break;
                case "preview":
                    LogUtils.e(JsonUtils.toString(mList));
                    // The viewer opens on the tapped item and receives the whole mList.
                    new PhotoViewPicker.Builder(mContext, mList)
                            .setStartPosition(position)
                            .build();
                    break;
                case "remove":
                    // Local items have never been uploaded, so they are dropped without a network
                    // call. Any other item needs confirmation and a server delete.
                    if (mList.get(position).isLocal()) {
                        if (mListener != null) {
                            mListener.onClick(3, position);
                        }
                        // setList runs again after the removal so the adapter can show the add
                        // button once the list is no longer full.
                        mList.remove(position);
                        setList(mList);
                    } else {
                        ToastDeleteDialog dialog = new ToastDeleteDialog(mContext, "是否删除此照片?");
                        dialog.setCallback((objects) -> {
                            // Only a first callback argument of 1 starts the delete. Any other
                            // value just closes the dialog.
                            int type = (int) objects[0];
                            if (type == 1) {
                                // 服务器接口删除
                                delete(position);
                            }
                        });
                        dialog.show();
                    }
                    break;
            }
        });
    }

    /**
     * 选取图片
     */
    private void chooseImages() {
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out); // 动画

        // The chosen images come back through the hosting Activity's result callback under
        // RCodes.ChooseImage. This view has no handler for that result.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(maxSize)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isCompress(true)
                .compressQuality(85)    // 压缩比率
                .minimumCompressSize(300)     // 小于300k的图片不压缩
                .selectionData(mediaList)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(RCodes.ChooseImage);
    }

    // 删除
    private void delete(int position) {
        // Sends the token and the item's id. mList changes only when the response reports success,
        // so a failed delete leaves the grid unchanged.
        LoadingDialog.createDialog(mContext);
        HttpUtils mHttpUtil = new HttpUtils(mContext);
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("token", ActManager.getToken(mContext));
        mMap.put("id", mList.get(position).getId());
        mHttpUtil.post(UrlConstant.delete_attachment_url, mMap, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // The loading dialog is dismissed first on both the success and the failure path,
                // so it cannot stay on screen.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(s, CommonResp.class);
                if (resp.isResult()) {
                    if (mListener != null) {
                        mListener.onClick(3, position);
                    }
                    mList.remove(position);
                    setList(mList);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String s) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, s);
            }
        });
    }

}

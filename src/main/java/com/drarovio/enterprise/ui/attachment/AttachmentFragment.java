/*
 * Shows a four-column grid of attachment images that the user can add from the gallery, preview,
 * delete and later upload. The factory methods store the module name, a type flag, the maximum
 * count and an optional preset list in the arguments. initData reads those arguments, builds the
 * adapter and draws the grid. Picked images come back through onActivityResult and removals arrive
 * through the adapter's click callback. Every change to mList ends in notifyDataSetChanged, so the
 * adapter and its add button stay in step. upload sends only the entries AttachUtils returns for
 * upload and hands the returned paths, tagged with type_flag, to the caller.
 */
package com.drarovio.enterprise.ui.attachment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.AttachAdapter;
import com.drarovio.enterprise.common.base.BaseLazyFragment;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.GlideEngine;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.LogUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.AttachEditInfo;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.ResourceBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentFragment extends BaseLazyFragment {

    /**
     * Assigned by AttachmentFragment_ViewBinding from the layout's attach_recyclerview view and
     * set back to null on unbind.
     */
    @BindView(R.id.attach_recyclerview)
    RecyclerView attachRecyclerview;

    private AttachAdapter mAdapter;
    /**
     * The entries shown in the grid, both local picks and stored attachments, which isLocal tells
     * apart; every change to it must be followed by notifyDataSetChanged.
     */
    private ArrayList<AttachEditInfo> mList = new ArrayList<>();
    private final static int span_count = 4;
    /**
     * The picker's last selection, passed back as the preselection on the next pick; the remove
     * branch keeps it aligned with the local entries of mList.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private String module;
    /**
     * Cap on selectable images, given to both the adapter and the picker; the overloads without
     * max_size fix it at 1.
     */
    private int max_count = 1;
    /**
     * Passed back unchanged as the first argument of the upload and delete callbacks; it stays -1
     * until initData reads the arguments.
     */
    private int type_flag = -1;

    /**
     * Single-image variant with no preset list.
     */
    public static AttachmentFragment newInstance(String module, int type_flag) {
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        bundle.putInt("type", type_flag);
        bundle.putInt("max_size", 1);
        AttachmentFragment fragment = new AttachmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param module 模块名称
     */
    public static AttachmentFragment newInstance(String module, int type_flag, int max_size) {
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        bundle.putInt("type", type_flag);
        bundle.putInt("max_size", max_size);
        AttachmentFragment fragment = new AttachmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Single-image variant that starts from a preset list of existing attachments.
     */
    public static AttachmentFragment newInstance(String module, int type_flag, ArrayList<AttachEditInfo> list) {
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        bundle.putInt("type", type_flag);
        bundle.putInt("max_size", 1);
        bundle.putSerializable("list", list);
        AttachmentFragment fragment = new AttachmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Full variant; the list goes into the arguments as a Serializable and is read back in
     * initData.
     */
    public static AttachmentFragment newInstance(String module, int type_flag, int max_size, ArrayList<AttachEditInfo> list) {
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        bundle.putInt("type", type_flag);
        bundle.putInt("max_size", max_size);
        bundle.putSerializable("list", list);
        AttachmentFragment fragment = new AttachmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attachment_upload;
    }

    @Override
    public void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            module = bundle.getString("module");
            type_flag = bundle.getInt("type");
            max_count = bundle.getInt("max_size");
            // The preset list replaces the empty default only when the arguments carry one.
            if (bundle.getStringArrayList("list") != null) {
                mList = (ArrayList<AttachEditInfo>) bundle.getSerializable("list");
            }
        }
        attachRecyclerview.setLayoutManager(new GridLayoutManager(mContext, span_count));
        attachRecyclerview.setHasFixedSize(true);
        mAdapter = new AttachAdapter(mContext, max_count);
        attachRecyclerview.setAdapter(mAdapter);
        // Draws any preset entries and sets the add button's visibility before the user acts.
        notifyDataSetChanged();
        // Marks the view ready so that lazyLoad can set isLoaded, which isNeedUpload requires.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // The adapter reports an action name and a position: add opens the picker, remove deletes,
        // and any other action opens the full-screen viewer at that position.
        mAdapter.setOnItemClick((action, pos) -> {
            if (action.equals("add")) {
                chooseImages();
            } else if (action.equals("remove")) {
                // A local pick exists only on the device, so it is dropped at once without asking.
                if (mList.get(pos).isLocal()) {
                    // Counts the local entries before pos to get the index removed from mediaList;
                    // for example, with [stored, local, stored, local], removing pos 3 gives
                    // localPos 1.
                    int localPos = 0;
                    for (int i = 0; i < pos; i++) {
                        if (mList.get(i).isLocal()) {
                            localPos++;
                        }
                    }
                    mList.remove(pos);
                    // When mediaList is shorter than the local entries, only mList changes.
                    if (localPos < mediaList.size()) {
                        mediaList.remove(localPos);
                    }
                    notifyDataSetChanged();
                } else {
                    // A stored attachment is deleted on the server, so the user confirms first;
                    // only flag 1 goes on to delete.
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext, "是否删除此照片?");
                    dialog.setCallback(objects -> {
                        int flag = (int) objects[0];
                        if (flag == 1) {
                            delete(pos);
                        }
                    });
                    dialog.show();
                }
            } else {
                new PhotoViewPicker.Builder(mContext, mList)
                        .setStartPosition(pos)
                        .build();
            }
        });
    }

    /**
     * Returns false until lazyLoad has run with the view prepared and visible, even when local
     * picks are waiting.
     */
    public boolean isNeedUpload() {
        return isLoaded && AttachUtils.getUploadList(mList).size() > 0;
    }

    /**
     * With nothing to upload, this returns without ever calling callBack. On a failed request it
     * closes the caller's loading dialog and shows the error, but calls nothing, so callers cannot
     * rely on a callback.
     */
    public void upload(OnUploadCallBack callBack) {
        List<HttpUtils.UploadInfo> files = AttachUtils.getUploadList(mList);
        if (files.size() == 0) {
            return;
        }
        httpUtils.uploadFile(UrlConstant.upload_Business, files, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.i(data);
                // A result that arrives after the screen is gone is dropped, so it submits nothing.
                if (!isAdded()) return;
                ResourceBean resp = JsonUtils.parseObject(data, ResourceBean.class);
                if (resp.isResult()) {
                    // Copies the returned paths into a new ArrayList and passes it to the caller
                    // together with type_flag.
                    ArrayList<String> list = new ArrayList<>(resp.getPaths());
                    callBack.onCallback(type_flag, list);
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LogUtils.e(error);
                LoadingDialog.dismissDialog();
                ToastUtils.showError(mContext);
            }
        });
    }

    /**
     * Deletes the entry at pos, choosing the server endpoint by module name and falling back to
     * delete_attachment_url for any module not listed; a null or empty module does nothing.
     */
    private void delete(int pos) {
        if (TextUtils.isEmpty(module)){
            return;
        }
        String url = UrlConstant.delete_attachment_url;
        switch (module) {
            case "*药品召回":
                url = UrlConstant.Drugs.drugRecall_delete_attachment;
                break;
            case "供货商资质":
                url = UrlConstant.Drugs.drugsupplier_delete_attachment;
                break;
            case "不合格药品":
                url = UrlConstant.Drugs.drugUnqualified_delete_attachment;
                break;
            case "考核培训":
                url = UrlConstant.Drugs.drugtraining_delete_attachment;
                break;
            case "养护记录":
                url = UrlConstant.Drugs.drugcuring_delete_attachment;
                break;
            case "设备设施":
                url = UrlConstant.Drugs.drugEquipment_delete_attachment;
                break;
            // This module never calls the server: the callback receives type_flag and pos before
            // the entry is removed, so pos still refers to the old list.
            case "从业人员":
                if (onDeleteCallback != null) {
                    onDeleteCallback.onCallback(type_flag, pos);
                }
                mList.remove(pos);
                notifyDataSetChanged();
                return;
        }
        // The entry is removed only on a successful response, so a failed or rejected request
        // leaves the grid unchanged and just shows the message.
        LoadingDialog.createDialog(mContext);
        HttpUtils httpUtils = new HttpUtils(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The server is given the attachment's id, not its grid position.
        params.put("id", mList.get(pos).getId());
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    mList.remove(pos);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, error);
            }
        });
    }

    private OnUploadCallBack onDeleteCallback;

    public void setOnDeleteCallback(OnUploadCallBack callBack) {
        onDeleteCallback = callBack;
    }

    /**
     * Hands mList to the adapter, hides the add button when the adapter reports full and shows it
     * otherwise, then redraws.
     */
    public void notifyDataSetChanged() {
        mAdapter.setList(mList);
        if (mAdapter.isFull()) {
            mAdapter.hideAddButton();
        } else {
            mAdapter.showAddButton();
        }
        mAdapter.notifyDataSetChanged();
    }

    public boolean isNoAttachment() {
        // A null list counts as zero entries.
        int count = mList == null ? 0 : mList.size();
        return count <= 0;
    }

    @Override
    protected void lazyLoad() {
        // Only records that the first visible load has happened; nothing is fetched here, so
        // isLoaded serves just to gate isNeedUpload.
        if (isPrepared && isVisible && !isLoaded) {
            isLoaded = true;
        }
    }

    private void chooseImages() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Opens the gallery for images only, capped at max_count and with mediaList pre-checked;
        // mContext must be an Activity for the cast, and the result comes back under
        // RCodes.ChooseImage.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)//主题样式
                .maxSelectNum(max_count)// 最大图片选择数量
                .setPictureWindowAnimationStyle(animationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(RCodes.ChooseImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and a missing intent are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == RCodes.ChooseImage) {
            if (data == null) {
                return;
            }
            // The returned selection replaces mediaList outright; its paths are passed with mList
            // to AttachUtils.getList before the grid is redrawn.
            mediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> list = AttachUtils.transLocalMedia2StringList(mediaList);
            AttachUtils.getList(mList, list);
            notifyDataSetChanged();
        }
    }

}

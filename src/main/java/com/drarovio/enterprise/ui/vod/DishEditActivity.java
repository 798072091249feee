/*
 * Provides a form that adds a dish or edits an existing one: the intent's "type" extra selects
 * edit mode (2, prefilled from the JSON "info" extra) or add mode, and the same fields are posted
 * to the update or the add URL. initData fills the two yes/no spinners, sets up a one-slot image
 * grid and starts the asynchronous category load, while bindListener wires the buttons, the detail
 * toggle and image add/remove. On submit, checkForm runs first; with type 1 and a picked image,
 * post_attach uploads it and passes the returned paths to submit through attachmentList, and
 * otherwise submit posts directly. The picked image is held in attachList and mediaList, which
 * onActivityResult refills together.
 */
package com.drarovio.enterprise.ui.vod;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.AttachAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.GlideEngine;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.nicespinner.NiceSpinner;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.ResourceBean;
import com.drarovio.enterprise.struct.dish.DishBean;
import com.drarovio.enterprise.struct.dish.DishCategoryBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.ns_category)
    NiceSpinner nsCategory;
    @BindView(R.id.ns_isHasdetail)
    NiceSpinner nsIsHasdetail;
    @BindView(R.id.ns_isTimePrice)
    NiceSpinner nsIsTimePrice;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.et_sort)
    EditText etSort;
    @BindView(R.id.attach_recyclerview)
    RecyclerView attachRecyclerView;
    /**
     * 2 selects edit mode; any other value takes the add branches in initData and submit, but only
     * 1 triggers the upload before submitting.
     */
    private int type;
    private AttachAdapter attachAdapter;
    /**
     * Local paths of picked images shown by attachAdapter; index i here matches index i in
     * mediaList, which the remove handler relies on.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * Passed back to the picker as selectionData so it reopens with the current pick already
     * selected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths returned by the upload; submit sends only the first one, as file_url.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    /**
     * Slot count handed to AttachAdapter, matching maxSelectNum(1) in chooseImages.
     */
    private final int max_count = 1;
    /**
     * Replaced by the getCategory response; submit maps the category spinner's index into this
     * list, and while it is empty checkForm blocks submission.
     */
    private List<DishCategoryBean> categorylist = new ArrayList<>();
    /**
     * Labels from R.array.true_false shared by both yes/no spinners; a spinner index maps back
     * into this list, and the "是" label is the one treated as true.
     */
    private List<String> tfList = new ArrayList<>();
    /**
     * In edit mode replaced by the parsed "info" extra, which supplies the id, pic_url and
     * category name; otherwise a default instance that is never read.
     */
    private DishBean bean = new DishBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dish_edit;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null; a missing "type" reads as 0, which acts as add mode and
        // skips the upload.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(type == 2 ? R.string.title_edit_dish : R.string.title_add_dish);
        btnRight.setText(R.string.button_submit);
        // Arrays.asList returns a fixed-size list, which is fine because it is only read by index.
        tfList = Arrays.asList(getResources().getStringArray(R.array.true_false));
        nsIsHasdetail.attachDataSource(tfList);
        nsIsTimePrice.attachDataSource(tfList);

        attachRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);
        // The list starts empty, so the add tile is shown first.
        attachAdapter.showAddButton();

        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), DishBean.class);
            etName.setText(bean.getName());
            etPrice.setText(String.valueOf(bean.getPrice()));
            etDetail.setText(bean.getContent());
            etSort.setText(String.valueOf(bean.getSort()));
            // Selects the spinner label equal to the bean's is_detail text; if none matches, the
            // spinner keeps its existing selection.
            for (int i = 0; i < tfList.size(); i++) {
                if (tfList.get(i).equals(bean.getIs_detail())) {
                    nsIsHasdetail.setSelectedIndex(i);
                    break;
                }
            }
            for (int i = 0; i < tfList.size(); i++) {
                if (tfList.get(i).equals(bean.getIs_real_time())) {
                    nsIsTimePrice.setSelectedIndex(i);
                    break;
                }
            }
            // The picker is hidden when editing; submit resends the bean's original pic_url
            // instead.
            attachRecyclerView.setVisibility(View.GONE);
        } else {
            attachRecyclerView.setVisibility(View.VISIBLE);
        }

        // Applies the same visibility rule as the selection listener to the selection made above,
        // so the detail row matches the prefilled value.
        if (tfList.get(nsIsHasdetail.getSelectedIndex()).equals("是")) {
            llDetail.setVisibility(View.VISIBLE);
        } else {
            llDetail.setVisibility(View.GONE);
        }

        // The request is asynchronous; in edit mode the category is preselected inside its
        // callback.
        getCategory();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hiding the row does not clear etDetail; submit sends its trimmed text as content either
        // way.
        nsIsHasdetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (tfList.get(position).equals("是")) {
                    llDetail.setVisibility(View.VISIBLE);
                } else {
                    llDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int position) {
                // "add" opens the picker; "remove" drops the entry at position.
                if (action.equals("add")) {
                    chooseImages();
                } else if (action.equals("remove")) {
                    // Both lists are shortened at the same index so they stay aligned for the
                    // adapter and for the picker's selectionData.
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.setList(attachList);
                    // Re-evaluates whether the add tile should show now that the count has
                    // changed.
                    if (attachAdapter.isFull()) {
                        attachAdapter.hideAddButton();
                    } else {
                        attachAdapter.showAddButton();
                    }
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkForm()) {
                    // For example, type 1 with one picked image uploads first and submits from the
                    // upload callback; edit mode or no image goes straight to submit.
                    if (type == 1 && attachList.size() > 0) {
                        post_attach();
                    } else {
                        submit();
                    }
                }
            }
        });
    }

    //获取菜品类型
    private void getCategory() {
        // Dismissed in both the success and failure callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // Requests a single page of at most 100 categories, so any beyond that are not offered.
        map.put("page_index", 0);
        map.put("page_size", 100);
        httpUtils.get(UrlConstant.Dish.dishcategory_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // On failure categorylist keeps its previous contents, empty on first load, so
                // checkForm refuses submission.
                if (resp.isResult()) {
                    categorylist = JsonUtils.parseArray(resp.getData(), DishCategoryBean.class);
                    // The raw ArrayAdapter renders each DishCategoryBean through its toString.
                    ArrayAdapter adapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, categorylist);
                    nsCategory.setAdapter(adapter);

                    if (type == 2) {
                        for (int i = 0; i < categorylist.size(); i++) {
                            // Matches by category name rather than id; the first match wins, and
                            // with no match the default selection stays.
                            if (categorylist.get(i).getName().equals(bean.getDish_category_name())) {
                                nsCategory.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Rejects only empty fields; the name is checked trimmed, as submit() sends it.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showEmpty(mContext, "菜品名称");
            return false;
        }
        // Price and sort are sent as text, so no numeric parsing happens here or in submit.
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            ToastUtils.showEmpty(mContext, "价格");
            return false;
        }
        if (TextUtils.isEmpty(etSort.getText().toString())) {
            ToastUtils.showEmpty(mContext, "排序号");
            return false;
        }
        // The category must have loaded, because submit looks up categorylist by the spinner's
        // index.
        if (categorylist == null || categorylist.isEmpty()) {
            ToastUtils.showEmpty(mContext, "菜品类型");
            return false;
        }

        return true;
    }

    private void submit() {
        // When called from post_attach the dialog is still showing, so it is reused rather than
        // opened twice.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // Relies on the spinner's items being in the same order as categorylist, which holds
        // because the adapter was built from that list.
        map.put("dish_category_id", categorylist.get(nsCategory.getSelectedIndex()).getId());
        // Turns the displayed label into the strings "true" or "false"; any label other than "是"
        // becomes "false".
        map.put("is_detail", tfList.get(nsIsHasdetail.getSelectedIndex()).equals("是") ? "true" : "false");
        map.put("is_real_time", tfList.get(nsIsTimePrice.getSelectedIndex()).equals("是") ? "true" : "false");
        map.put("name", etName.getText().toString().trim());
        map.put("price", etPrice.getText().toString().trim());
        map.put("content", etDetail.getText().toString().trim());
        map.put("sort", etSort.getText().toString().trim());
        // Edit sends the id plus the unchanged pic_url; add sends the first uploaded path only if
        // an upload happened.
        if (type == 2) {
            map.put("id", bean.getId());
            map.put("pic_url", bean.getPic_url());
        } else {
            if (attachmentList.size() > 0) {
                map.put("file_url", attachmentList.get(0));
            }
        }

        String url = type == 2 ? UrlConstant.Dish.dish_update_url : UrlConstant.Dish.dish_add_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // RESULT_OK tells the caller a dish was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    //上传附件
    private void post_attach() {
        // Left open on upload success so submit can keep it until its own request ends.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> list = new ArrayList<>();
        for (String path : attachList) {
            // Each picked path is sent as a separate part under the form field "files".
            list.add(new HttpUtils.UploadInfo("files", new File(path)));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_Dish, map, list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ResourceBean bean = JsonUtils.parseObject(result, ResourceBean.class);
                if (bean.isResult()) {
                    attachmentList.clear();
                    // Replaces earlier results, so a repeated submit after a failed save does not
                    // accumulate paths.
                    attachmentList.addAll(bean.getPaths());
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RCodes.ChooseImage:
                //  对返回的结果进行操作
                if (data == null) {
                    return;
                }
                // Both lists are replaced by the picker's result, which was seeded from mediaList,
                // so they stay index-aligned.
                mediaList = PictureSelector.obtainMultipleResult(data);
                attachList = AttachUtils.transLocalMedia2StringList(mediaList);
                attachAdapter.setList(attachList);
                if (attachAdapter.isFull()) {
                    attachAdapter.hideAddButton();
                } else {
                    attachAdapter.showAddButton();
                }
                attachAdapter.notifyDataSetChanged();
                break;
        }
    }

    //选择图片
    private void chooseImages() {
        // Opens the gallery for a single image with the slide animations, compressing images above
        // the 300 threshold at quality 85; the result returns to onActivityResult under
        // RCodes.ChooseImage.
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        //打开相册
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .setPictureWindowAnimationStyle(animationStyle)//动画效果
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(RCodes.ChooseImage);
    }
}

/*
 * Lets the user write a reflection and attach a photo for each supervision opinion the caller
 * passes in, then posts them all as one JSON string. initData reads the type, id and opinion list
 * from the intent and sets up two lists: the opinions, and a grid of attachments. Tapping an
 * opinion opens a single-image picker, uploads the chosen file and stores the returned path on
 * that opinion. The grid uses a multi-image picker whose result replaces the attachment lists.
 * Both pickers return under one request code, so ChooseImgType must be set before each launch to
 * route the result.
 */
package com.drarovio.enterprise.ui.supervision;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.AttachAdapter;
import com.drarovio.enterprise.adapter.supervision.SupervisionReflectionAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.GlideEngine;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.ResourceBean;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupervisionReflectionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnSubmit;
    @BindView(R.id.reflection_recyclerview)
    RecyclerView reflectionRecyclerView;
    @BindView(R.id.photo_recyclerview)
    RecyclerView attachRecyclerView;

    /**
     * type decides the endpoint in submit: 1 posts to the save URL and any other value to the
     * update URL. Only 2 adds feedback_id to each entry. id is the supervision result that the
     * payload is filed under.
     */
    private int type, id;
    /**
     * Index into opinionsList of the opinion whose photo was tapped. It is set before the single
     * picker opens and is read only after the upload returns, so it must not change in between.
     */
    private int opinionPosition = 0;
    private int ChooseImgType = 0;//ChooseImgType == 0 多选 ChooseImgType == 1 单选
    private SupervisionReflectionAdapter adapter;
    private AttachAdapter attachAdapter;
    /**
     * Shared upper bound for AttachAdapter and the multi-image picker's maxSelectNum. With the
     * four-column grid, 12 images fill three rows.
     */
    private final int max_count = 12;
    /**
     * attachList holds the grid's file paths and mediaList holds the picker entries. Both are
     * replaced together after each multi-selection and shrunk at the same index on removal, so
     * position i names the same image in each.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();
    private List<SupervisionHistoryInfo.DetailInfo> opinionsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervision_reflection_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.title_supervision_reflect);
        // The caller must supply the 'type', 'id' and 'list' extras. getInt falls back to 0, and
        // the list is iterated directly by checkForm, getValues and postSingleImage.
        type = getIntent().getExtras().getInt("type");//type == 1 代表新数据 type == 2 代表有数据要修改的
        id = getIntent().getExtras().getInt("id");
        opinionsList = (List<SupervisionHistoryInfo.DetailInfo>) getIntent().getExtras().getSerializable("list");
        btnSubmit.setText(R.string.button_submit);
        reflectionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SupervisionReflectionAdapter(mContext);
        adapter.setList(opinionsList);
        reflectionRecyclerView.setAdapter(adapter);
        attachRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);

        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);
        attachAdapter.showAddButton();
    }


    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each opinion row passes its position as the first argument. Storing it and switching to
        // mode 1 makes onActivityResult hand the picked image to postSingleImage for that row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                int position = (int) objects[0];
                ChooseImgType = 1;
                opinionPosition = position;
                chooseSingleImage();
            }
        });
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String opt, int position) {
                // 'add' reopens the multi picker in mode 0. 'remove' deletes the same index from
                // both lists so they stay aligned, then shows or hides the add tile according to
                // the adapter's isFull.
                if (opt.equals("add")) {
                    ChooseImgType = 0;
                    chooseMultipImage();
                } else if (opt.equals("remove")) {
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.setList(attachList);
                    if (attachAdapter.isFull()) {
                        attachAdapter.hideAddButton();
                    } else {
                        attachAdapter.showAddButton();
                    }
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * Builds one JSON object per opinion by concatenation and joins them with List.toString, which
     * yields the form [a, b], a valid JSON array. For type 1, opinion id 3 and reflection ok, an
     * entry reads {"result_detail_id":3,"content":"ok","photos":…}. Type 2 inserts feedback_id
     * after result_detail_id.
     */
    private String getValues() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < opinionsList.size(); i++) {
            SupervisionHistoryInfo.DetailInfo obj = opinionsList.get(i);
            List<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(opinionsList.get(i).getReflection_photo())) {
                imgs.add(opinionsList.get(i).getReflection_photo());
            }
            String str = "{\"result_detail_id\":" + obj.getId() + (type == 2 ? ",\"feedback_id\":" + obj.getFeedback_id() : "") + ",\"content\":\"" + escapeJson(obj.getReflection()) + "\",\"photos\":" + JsonUtils.toString(imgs) + "}";
            list.add(str);
        }
        return list.toString();
    }

    // 转义用户输入,使其可安全放入 JSON 字符串
    private static String escapeJson(String value) {
        // submit runs only after checkForm has rejected empty reflections, so on that path value
        // is not null.
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first. For input a"b the result is a\"b. If the quote step
        // ran first, the backslash step would then turn that into a\\"b, and the quote would end
        // the JSON string.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * For id 7 and one entry, this gives {"supervision_result_id":7,"feedbacks":[{…}]}.
     */
    private String getResult() {
        return "{\"supervision_result_id\":" + id + ",\"feedbacks\":" + getValues() + "}";
    }

    //单选
    private void chooseSingleImage() {
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(RCodes.ChooseImage);
    }

    //多选
    private void chooseMultipImage() {
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Passing mediaList as the starting selection matters because onActivityResult replaces
        // both lists with whatever comes back instead of appending to them.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式(不设置为默认样式)
                .maxSelectNum(max_count)// 最大图片选择数量
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isCompress(true)// 是否压缩
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)// 是否传入已选图片
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(RCodes.ChooseImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no intent, leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            List<LocalMedia> latestMediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> attachPaths = AttachUtils.transLocalMedia2StringList(latestMediaList);
            // In mode 0 the new selection replaces mediaList and attachList, and the adapter
            // redraws from the new paths. In mode 1 only the first path is uploaded, for the
            // opinion at opinionPosition.
            if (ChooseImgType == 0) {
                mediaList = latestMediaList;
                attachList = attachPaths;
                attachAdapter.setList(attachPaths);
                attachAdapter.notifyDataSetChanged();
            } else if (ChooseImgType == 1) {
                postSingleImage(attachPaths.get(0));
            }
        }
    }


    /**
     * Stops at the first opinion with an empty reflection and names that opinion's result in the
     * toast. Photos are optional. When the loop finishes, it returns true.
     */
    private boolean checkForm() {
        for (int i = 0; i < opinionsList.size(); i++) {
            SupervisionHistoryInfo.DetailInfo obj = opinionsList.get(i);
            if (TextUtils.isEmpty(obj.getReflection())) {
                ToastUtils.showShort(mContext, StringUtil.getEmptyString(mContext, obj.getResult() + "的整改内容"));
                return false;
            }
        }
        return true;
    }


    /**
     * Uploads one file under the form field 'files', together with the session token. On success
     * the first returned path becomes that opinion's photo and the list redraws. An empty path
     * list changes nothing, a false result shows the server's message, and a network failure only
     * closes the dialog.
     */
    private void postSingleImage(String path) {
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> uploadInfos = new ArrayList<>();
        uploadInfos.add(new HttpUtils.UploadInfo("files", new File(path)));
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_Business, params, uploadInfos, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                ResourceBean resourceBean = JsonUtils.parseObject(response, ResourceBean.class);
                if (resourceBean.isResult()) {
                    List<String> list = resourceBean.getPaths();
                    if (list.size() > 0) {
                        opinionsList.get(opinionPosition).setReflection_photo(list.get(0));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(mContext, resourceBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * On success the activity returns RESULT_OK and closes. On a false result it stays open and
     * shows the server's message, so the user can edit and resubmit.
     */
    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("feedback_json", getResult());
        String url = type == 1 ? UrlConstant.Supervision.feedback_save_url : UrlConstant.Supervision.feedback_update_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

}

/*
 * Form screen for recording a high-risk food certificate. The user fills food name, food type,
 * purchase date and supplier, and attaches up to three images in each of three groups. The launch
 * extra "type" sets the mode: mode 2 hides the type selector, the target time and the attachment
 * grids, and the submit button only acts in mode 1. Submitting validates the form, then uploads
 * the groups one after another (codes 8, 12, 11), storing each group's returned server paths
 * before starting the next. Only after the last upload does it post the record and extension JSON.
 * The shared field attachType remembers which group opened the image picker, so the picker result
 * lands in that group.
 */
package com.drarovio.enterprise.ui.submission.circulation.mmccertificate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.AttachAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.Types;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.GlideEngine;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.CirculationSupplierDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.ResourceBean;
import com.drarovio.enterprise.struct.submission.circulation.CirculationAttachBean;
import com.drarovio.enterprise.struct.submission.circulation.CirculationSupplierBean;
import com.drarovio.enterprise.struct.submission.circulation.ExtListBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高风险食品品种证明
 */

public class MmcCertificateEditActivity extends BaseActivity {

    /**
     * Cap per attachment group: it is passed to each AttachAdapter as its capacity and to the
     * picker as maxSelectNum, so a group holds at most 3 images.
     */
    private final int max_count = 3;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.et_foodname)
    FormEditView etFoodname;
    @BindView(R.id.spinner_foodtype)
    FormSpinnerView spinnerFoodtype;
    @BindView(R.id.tv_buytime)
    FormTimeView tvBuytime;
    /**
     * Clicking it searches suppliers by its current text, and the picked supplier's name is
     * written back into it.
     */
    @BindView(R.id.et_suppliername)
    FormEditButton etSuppliername;

    //检验报告
    @BindView(R.id.attach_tips1)
    TextView attachTips1;
    @BindView(R.id.attach_recyclerview1)
    RecyclerView attachRecyclerview1;
    //检疫报告
    @BindView(R.id.attach_tips2)
    TextView attachTips2;
    @BindView(R.id.attach_recyclerview2)
    RecyclerView attachRecyclerview2;
    //采购凭证
    @BindView(R.id.attach_recyclerview3)
    RecyclerView attachRecyclerview3;

    /**
     * Group 1 state. The path list holds local file paths that the adapter shows and checkForm
     * validates. The URL list receives server paths after upload and feeds getAttachments. The
     * media list is handed back to the picker as its preselection. Path and media entries are
     * removed together by index.
     */
    private AttachAdapter attachAdapter1;
    private ArrayList<String> attachPathList1 = new ArrayList<>();
    private ArrayList<String> attachUrlList1 = new ArrayList<>();
    private List<LocalMedia> mediaList1 = new ArrayList<>();

    /**
     * Group 2, with the same roles as group 1; checkForm requires it when the food type index is 2
     * or 3.
     */
    private AttachAdapter attachAdapter2;
    private ArrayList<String> attachPathList2 = new ArrayList<>();
    private ArrayList<String> attachUrlList2 = new ArrayList<>();
    private List<LocalMedia> mediaList2 = new ArrayList<>();

    /**
     * Group 3, with the same roles; checkForm always requires it.
     */
    private AttachAdapter attachAdapter3;
    private ArrayList<String> attachPathList3 = new ArrayList<>();
    private ArrayList<String> attachUrlList3 = new ArrayList<>();
    private List<LocalMedia> mediaList3 = new ArrayList<>();

    /**
     * Mode read from the launch extras. 2 hides the type selector and grids and makes submit use
     * the update URL; 1 enables the attachment rules and the submit button.
     */
    private int type;
    /**
     * Record type options from the cached directory. The spinner shows them in this order, so the
     * listener reads a spinner position straight back as an index into this list.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_mmccertificate_edit;
    }

    @Override
    public void initData() {
        // The intent must carry an extras bundle; a missing "type" key reads as 0, which takes the
        // non-2 branch below.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getExtras().getString("title"));
        btnRight.setText(R.string.button_submit);

        // The directory JSON is cached by ActManager, and its record_type_flag list feeds the
        // record type spinner.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // Food type labels come from a string array; the food-type listener and checkForm branch
        // on their positions, not their texts.
        List<String> foodtypes = Arrays.asList(getResources().getStringArray(R.array.Gaowei_Foodtype));
        spinnerFoodtype.setList(foodtypes);

        // Each group gets a 4-column grid and an adapter bound to its path list, with the add
        // button shown because every group starts empty.
        attachRecyclerview1.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerview1.setHasFixedSize(true);
        attachAdapter1 = new AttachAdapter(mContext, max_count);
        attachAdapter1.setList(attachPathList1);
        attachRecyclerview1.setAdapter(attachAdapter1);
        attachAdapter1.showAddButton();

        attachRecyclerview2.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerview2.setHasFixedSize(true);
        attachAdapter2 = new AttachAdapter(mContext, max_count);
        attachAdapter2.setList(attachPathList2);
        attachRecyclerview2.setAdapter(attachAdapter2);
        attachAdapter2.showAddButton();

        attachRecyclerview3.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerview3.setHasFixedSize(true);
        attachAdapter3 = new AttachAdapter(mContext, max_count);
        attachAdapter3.setList(attachPathList3);
        attachRecyclerview3.setAdapter(attachAdapter3);
        attachAdapter3.showAddButton();

        // Mode 2 hides the type selector, the target time and all three grids.
        if(type == 2){
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachRecyclerview1.setVisibility(View.GONE);
            attachRecyclerview2.setVisibility(View.GONE);
            attachRecyclerview3.setVisibility(View.GONE);
        }else{
            // Other modes keep the target time hidden until record type key 2 is chosen. It is
            // still prefilled with the current date-time so getResult has a value even while the
            // field is hidden. Group 2 starts hidden and is revealed by the food-type listener.
            spinnerTypeflag.setVisibility(View.VISIBLE);
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachRecyclerview1.setVisibility(View.VISIBLE);
            attachTips2.setVisibility(View.GONE);
            attachRecyclerview2.setVisibility(View.GONE);
            attachRecyclerview3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner position to its directory entry. Key 1 hides the target time
                // and key 2 shows it; any other key leaves visibility unchanged. The target time
                // text is kept in every case and still sent.
                int key = recordTypes.get(i).getKey();
                if(key == 1){
                    tvTargettime.setVisibility(View.GONE);
                }else if(key == 2){
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        spinnerFoodtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only mode 1 reacts. Index 0 or 1 shows only group 1, index 2 shows groups 1 and
                // 2, and any other index shows only group 2. For indices 0 to 3 this matches what
                // checkForm demands.
                if(type == 1){
                    if( i == 0 || i == 1){
                        attachTips1.setVisibility(View.VISIBLE);
                        attachRecyclerview1.setVisibility(View.VISIBLE);
                        attachTips2.setVisibility(View.GONE);
                        attachRecyclerview2.setVisibility(View.GONE);
                    }else if(i == 2){
                        attachTips1.setVisibility(View.VISIBLE);
                        attachRecyclerview1.setVisibility(View.VISIBLE);
                        attachTips2.setVisibility(View.VISIBLE);
                        attachRecyclerview2.setVisibility(View.VISIBLE);
                    }else{
                        attachTips1.setVisibility(View.GONE);
                        attachRecyclerview1.setVisibility(View.GONE);
                        attachTips2.setVisibility(View.VISIBLE);
                        attachRecyclerview2.setVisibility(View.VISIBLE);
                    }
                    // Changing the food type empties all three path lists, so images picked for a
                    // previous type are neither validated nor uploaded for the new one.
                    attachPathList1.clear();
                    attachAdapter1.notifyDataSetChanged();
                    attachPathList2.clear();
                    attachAdapter2.notifyDataSetChanged();
                    attachPathList3.clear();
                    attachAdapter3.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard that the food name field may have left open before the picker
                // dialog appears.
                KeyBoardUtils.closeKeybord(etFoodname.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only dates accepted by DatetimeUtils.isInThreeDays are stored; any other
                        // pick keeps the previous value and shows a toast.
                        if(DatetimeUtils.isInThreeDays(date)){
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        }else{
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        tvBuytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etFoodname.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvBuytime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Unlike the target time, the purchase date has no range check.
                        tvBuytime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        etSuppliername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches with whatever is currently in the field, so an empty field sends an
                // empty name.
                getSuppliers(etSuppliername.getText());
            }
        });

        attachAdapter1.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String path, int position) {
                // The adapter reports its add cell as "add" and a delete tap as "remove". Adding
                // stores the group code in attachType before opening the picker, because
                // onActivityResult uses it to pick the group that receives the result. Removing
                // drops the same index from the path and media lists so the picker's preselection
                // stays in step.
                if(path.equals("add")){
                    attachType = 8;
                    chooserImage();
                }else if(path.equals("remove")){
                    attachPathList1.remove(position);
                    mediaList1.remove(position);
                    notifyAttachAdapter(8);
                }
            }
        });

        attachAdapter2.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String path, int position) {
                if(path.equals("add")){
                    // Same flow for group 2 under code 12.
                    attachType = 12;
                    chooserImage();
                }else if(path.equals("remove")){
                    attachPathList2.remove(position);
                    mediaList2.remove(position);
                    notifyAttachAdapter(12);
                }
            }
        });

        attachAdapter3.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String path, int position) {
                if(path.equals("add")){
                    // Same flow for group 3 under code 11.
                    attachType = 11;
                    chooserImage();
                }else if(path.equals("remove")){
                    attachPathList3.remove(position);
                    mediaList3.remove(position);
                    notifyAttachAdapter(11);
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before anything is uploaded; in mode 1 the chain starts at group
                // 1 and continues inside postAttachs.
                if (!checkForm()) return;
                if(type == 1){
                    postAttachs(8);
                }
            }
        });
    }

    /**
     * Returns false at the first problem. The text fields are checked in list order and it stops
     * at the first view StringUtil.checkNull reports. Attachments are then checked by food type
     * index: any index other than 3 needs group 1, index 2 or 3 needs group 2, and group 3 is
     * always needed. For example, index 2 with only groups 1 and 3 filled fails on group 2.
     */
    private boolean checkForm(){
        List<View> list = new ArrayList<>();
        list.add(etFoodname);
        list.add(etSuppliername);
        list.add(tvBuytime);

        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            if (StringUtil.checkNull(mContext, view)) return false;
        }

        int position = spinnerFoodtype.getSelectedIndex();
        if(position != 3){
            if(attachPathList1.size() == 0){
                ToastUtils.showEmpty(mContext, ("质监部门/生产厂家/养殖企业的质检报告"));
                return false;
            }
        }

        if(position == 2 || position == 3){
            if(attachPathList2.size() == 0){
                ToastUtils.showEmpty(mContext, ("农牧部门检验检疫证明"));
                return false;
            }
        }

        if (attachPathList3.size() == 0) {
            ToastUtils.showEmpty(mContext, ("进货发票"));
            return false;
        }
        return true;
    }

    /**
     * Uploads one group and, on success, replaces that group's URL list with the returned paths
     * and calls itself for the next group: 8 leads to 12, 12 to 11, and 11 calls submit. The
     * parameter shadows the activity's type field, so here type is the group code. The loading
     * dialog is created once and stays open across the chain; it is dismissed only on a failure
     * here or in submit's callbacks.
     */
    private void postAttachs(final int type){
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        // A code other than 8, 12 or 11 uploads an empty list.
        List<HttpUtils.UploadInfo> list = new ArrayList<>();
        if(type == 8){
            list = httpUtils.getUploadList(attachPathList1);
        }else if(type == 12){
            list = httpUtils.getUploadList(attachPathList2);
        }else if(type == 11){
            list = httpUtils.getUploadList(attachPathList3);
        }

        httpUtils.uploadFile(UrlConstant.upload_Business, httpUtils.getUploadMap(), list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                ResourceBean resp = JsonUtils.parseObject(response, ResourceBean.class);
                // Clearing before addAll means a repeated submit replaces earlier server paths
                // instead of appending to them.
                if( resp.isResult() ){
                    if(type == 8){
                        attachUrlList1.clear();
                        attachUrlList1.addAll(resp.getPaths());
                        postAttachs(12);
                    }else if(type == 12){
                        attachUrlList2.clear();
                        attachUrlList2.addAll(resp.getPaths());
                        postAttachs(11);
                    }else if(type == 11){
                        attachUrlList3.clear();
                        attachUrlList3.addAll(resp.getPaths());
                        submit();
                    }
                }else{
                    // A rejected upload stops the chain. Groups already uploaded keep their URLs
                    // until the next attempt overwrites them.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure also stops the chain and closes the dialog opened at its
                // start.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Tags each uploaded server path with its group's attachment type and serializes the list.
     * Outside mode 1 no entries are added.
     */
    private String getAttachments(){
        List<CirculationAttachBean> list = new ArrayList<>();

        if(type == 1){
            for (int i = 0; i < attachUrlList1.size(); i++) {
                list.add(new CirculationAttachBean(Types.CirculationAttachMent.MilkMeatCondiment1,attachUrlList1.get(i)));
            }

            for (int i = 0; i < attachUrlList2.size(); i++) {
                list.add(new CirculationAttachBean(Types.CirculationAttachMent.MilkMeatCondiment2,attachUrlList2.get(i)));
            }

            for (int i = 0; i < attachUrlList3.size(); i++) {
                list.add(new CirculationAttachBean(Types.CirculationAttachMent.MilkMeatCondiment3,attachUrlList3.get(i)));
            }
        }
        return JsonUtils.toString(list);
    }

    /**
     * Builds the extension JSON by string concatenation. It holds the fixed report flag 25, the
     * report name and title, the target time inserted as raw text, and ext_value with the four
     * form fields as key/label/value entries.
     */
    private String getExtValue(){
        List<ExtListBean> exts = new ArrayList<>();
        exts.add(new ExtListBean("food", "食品名称", etFoodname.getText()));
        exts.add(new ExtListBean("foodtype", "食品类别", spinnerFoodtype.getSelected().toString()));
        exts.add(new ExtListBean("purchasedate", "购进日期", tvBuytime.getText()));
        exts.add(new ExtListBean("supplier", "供应商名称", etSuppliername.getText()));

        return "{\"report_type_flag\":25,\"report_name\":\"circulation_milk_meat_condiment\"," +
                "\"report_title\":\"高风险食品品种证明\",\"target_time\":\"" + tvTargettime.getText() + "\"," +
                "\"ext_value\":" + JsonUtils.toString(exts) +
                "}";
    }

    /**
     * Record JSON. The cast requires the selected spinner item to be a directory TypeFlag. It
     * sends the same report flag 25 and target time as getExtValue, plus the attachment array,
     * which is only complete once the uploads have filled the URL lists.
     */
    private String getResult(){
            // the remark is free user text, so it is quoted and escaped as a JSON string
            return "{\"record_type\":" + ((DirectoryBean.TypeFlag)spinnerTypeflag.getSelected()).getKey() +
                    ",\"report_type_flag\":25,\"target_time\":\"" + tvTargettime.getText() +
                    "\",\"remark\":" + JSONObject.quote(etRemark.getText()) +
                    ",\"attachments\":" + getAttachments() +
                    "}";
    }

    /**
     * Sends the token, record_json and ext_json; mode 2 posts to the update URL and every other
     * mode to the save URL. In the shown flow it is reached only at the end of the upload chain,
     * reusing the loading dialog already open.
     */
    private void submit(){
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json",getResult());
        params.put("ext_json",getExtValue());

        String url = type == 2 ? UrlConstant.Circulation.circulation_update_url : UrlConstant.Circulation.circulation_save_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // On success the activity returns RESULT_OK to its caller and closes. On a
                // rejected result it stays open and shows the server message, so the user can
                // submit again.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Fetches suppliers matching name and opens a selection dialog. The dialog passes the chosen
     * bean as the first callback argument, and its name is written into the supplier field.
     */
    private void getSuppliers(String name) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", ActManager.getToken(mContext));
        params.put("name", name);
        httpUtils.get(UrlConstant.Circulation.circulation_supplier_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    List<CirculationSupplierBean> mList = JsonUtils.parseArray(resp.getData(), CirculationSupplierBean.class);
                    CirculationSupplierDialog dialog = new CirculationSupplierDialog(mContext, mList);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            CirculationSupplierBean supplierBean = (CirculationSupplierBean) objects[0];
                            etSuppliername.setText(supplierBean.getName());
                            etSuppliername.setSelection();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Group code of the latest add tap (8, 12 or 11). It is written before chooserImage and read
     * both there and in onActivityResult, so both must see the same value.
     */
    private int attachType;

    //图片选择
    private void chooserImage(){
        // Passes the chosen group's current media as selectionData so images already attached show
        // as selected; an unknown code passes an empty list.
        List<LocalMedia> list = new ArrayList<>();
        if(attachType == 8){
            list = mediaList1;
        }else if(attachType == 12){
            list = mediaList2;
        }else if(attachType == 11){
            list = mediaList3;
        }

        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // The result returns through onActivityResult under RCodes.ChooseImage. Selection is
        // limited to images, at most max_count of them, with compression at quality 85.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(animationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(list)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(RCodes.ChooseImage);
    }

    /**
     * Rebinds the adapter to the group's path list, because onActivityResult swaps in a new list
     * object. It then shows or hides the add button by the adapter's isFull and redraws. The
     * parameter shadows the type field and is a group code.
     */
    private void notifyAttachAdapter(int type) {
        if(type == 8){
            attachAdapter1.setList(attachPathList1);
            if (attachAdapter1.isFull()) {
                attachAdapter1.hideAddButton();
            } else {
                attachAdapter1.showAddButton();
            }
            attachAdapter1.notifyDataSetChanged();
        }else if(type == 12){
            attachAdapter2.setList(attachPathList2);
            if (attachAdapter2.isFull()) {
                attachAdapter2.hideAddButton();
            } else {
                attachAdapter2.showAddButton();
            }
            attachAdapter2.notifyDataSetChanged();
        }else if(type == 11){
            attachAdapter3.setList(attachPathList3);
            if (attachAdapter3.isFull()) {
                attachAdapter3.hideAddButton();
            } else {
                attachAdapter3.showAddButton();
            }
            attachAdapter3.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the group unchanged.
        if (resultCode == RESULT_OK) {
            if(data == null) return;

            // The result is treated as the group's full selection, so its media and path lists are
            // replaced rather than appended to; attachType decides which group receives them.
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> mList = AttachUtils.transLocalMedia2StringList(medias);
            if(attachType == 8){
                mediaList1 = medias;
                attachPathList1 = mList;
            }else if(attachType == 12){
                mediaList2 = medias;
                attachPathList2 = mList;
            }else if(attachType == 11){
                mediaList3 = medias;
                attachPathList3 = mList;
            }
            notifyAttachAdapter(attachType);
        }
    }
}

/*
 * Drives a form that records a supplier's licence and purchase-invoice evidence: supplier name,
 * certificate and licence expiry dates, a has/no licence choice, a remark, and up to three images
 * in each of three attachment grids. Each grid keeps three parallel lists keyed by attachment
 * flags 6, 7 and 11: the local paths it shows and uploads, the server paths the upload returns,
 * and the picker's LocalMedia selection. attachType carries which grid opened the picker through
 * to onActivityResult. Submitting validates the form, uploads the three grids one after another
 * through chained callbacks, and only after the last upload builds the record and ext JSON strings
 * and posts them. Picking a supplier from a looked-up list fills both dates and downloads that
 * supplier's flag 6 and 7 images into the first two grids.
 */
package com.drarovio.enterprise.ui.submission.circulation.licenseinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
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
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.FileUtils;
import com.drarovio.enterprise.common.utils.GlideEngine;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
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
import com.drarovio.enterprise.struct.submission.circulation.CirculationCommonBean;
import com.drarovio.enterprise.struct.submission.circulation.CirculationSupplierBean;
import com.drarovio.enterprise.struct.submission.circulation.ExtListBean;

import java.io.File;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 索证索票编辑
 */
public class LicenseEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.et_suppliername)
    FormEditButton etSuppliername;
    @BindView(R.id.tv_business_period)
    FormTimeView tvBusinessTime;
    @BindView(R.id.attach_recyclerview1)
    RecyclerView attachRecyclerview1;
    @BindView(R.id.tv_license_period)
    FormTimeView tvLicenseTime;
    @BindView(R.id.rb_has_license)
    RadioButton rbHasLicense;
    @BindView(R.id.rb_no_license)
    RadioButton rbNoLicense;
    @BindView(R.id.attach_recyclerview2)
    RecyclerView attachRecyclerview2;
    @BindView(R.id.attach_recyclerview3)
    RecyclerView attachRecyclerview3;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attach_tips2)
    TextView attachTips2;

    /**
     * Read from the launching intent. The value 2 hides the type, target time and attachment grids
     * and routes submit to the update URL, while only the value 1 lets the submit button start the
     * upload chain.
     */
    private int type;//2编辑
    /**
     * Set by each grid's add action just before chooserImage and read again in onActivityResult,
     * so it must still name the grid that opened the picker when the result arrives.
     */
    private int attachType; //当前选择的附件类型  6营业执照 7食品经营许可证 11进货发票
    /**
     * The same limit goes to every AttachAdapter and to the picker's maxSelectNum, so one pick
     * cannot hold more images than a grid allows.
     */
    private final int max_count = 3; //上传图片最大数量
    /**
     * Record type options from the cached directory JSON; spinner positions index straight into
     * this list, both in the selection listener and in getResult.
     */
    private List<DirectoryBean.TypeFlag> flagList = new ArrayList<>();

    /**
     * Grid for flag 6 (business licence). attachPathList1 is what the grid shows and what is
     * uploaded, attachUrlList1 receives the server paths from the upload, and mediaList1 keeps the
     * picker selection so reopening the picker starts from it.
     */
    private AttachAdapter attachAdapter1;
    private ArrayList<String> attachPathList1 = new ArrayList<>();
    private ArrayList<String> attachUrlList1 = new ArrayList<>();
    private List<LocalMedia> mediaList1 = new ArrayList<>();
    /**
     * Grid for flag 7 (food business licence), with the same three-list layout; its path list is
     * cleared when no licence is chosen.
     */
    private AttachAdapter attachAdapter2;
    private ArrayList<String> attachPathList2 = new ArrayList<>();
    private ArrayList<String> attachUrlList2 = new ArrayList<>();
    private List<LocalMedia> mediaList2 = new ArrayList<>();
    /**
     * Grid for flag 11 (purchase invoice), with the same three-list layout; downloadPic never
     * touches it.
     */
    private AttachAdapter attachAdapter3;
    private ArrayList<String> attachPathList3 = new ArrayList<>();
    private ArrayList<String> attachUrlList3 = new ArrayList<>();
    private List<LocalMedia> mediaList3 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_licenseinfo_edit;
    }

    @Override
    public void initData() {
        // getExtras() is used without a check, so the activity expects to be started with an
        // extras bundle carrying type and title.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getExtras().getString("title"));

        btnRight.setText(R.string.button_submit);

        // Record type options come from the directory JSON that ActManager caches, not from a
        // request made here.
        String directory = ActManager.getDirectory(mContext);
        DirectoryBean bean = JsonUtils.parseObject(directory, DirectoryBean.class);
        flagList = bean.record_type_flag;
        spinnerTypeflag.setList(flagList);

        // Each grid is four columns wide. The adapter is bound to the path list object that exists
        // at this moment, which is why notifyAttachAdapter calls setList again after
        // onActivityResult replaces that list.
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

        // In edit mode the record type, target time and all three grids are hidden, so none of
        // them can be changed here.
        if(type== 2) {//编辑状态初始化
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachRecyclerview1.setVisibility(View.GONE);
            attachRecyclerview2.setVisibility(View.GONE);
            attachRecyclerview3.setVisibility(View.GONE);

        }else { //非编辑状态切换
            // For a new record the target time stays hidden until the spinner picks supplementary
            // entry. It is still filled with the current time so getResult and getExtValue always
            // have a value, and both expiry fields start from getDateByYear(1).
            spinnerTypeflag.setVisibility(View.VISIBLE);
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            tvBusinessTime.setText(DatetimeUtils.getDateByYear(1));
            tvLicenseTime.setText(DatetimeUtils.getDateByYear(1));

            attachRecyclerview1.setVisibility(View.VISIBLE);
            attachRecyclerview2.setVisibility(View.VISIBLE);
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
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Visibility follows the flag's display value: 正常录入 (normal entry) hides the
                // target time and 补录 (supplementary entry) shows it; any other value leaves it as
                // it was. Hiding does not clear the text, so the filled-in or last picked time is
                // still sent.
                if(flagList.get(position).getValue().equals("正常录入")) {
                    tvTargettime.setVisibility(View.GONE);
                } else if(flagList.get(position).getValue().equals("补录")) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the field's current text.
                PickDatetimeUtils pickTimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickTimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is kept only when isInThreeDays accepts it; otherwise
                        // the field keeps its old value and a toast shows tips_record_supplement.
                        if(DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        tvBusinessTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDatetimeUtils pickTimeUtils = new PickDatetimeUtils(mContext, false, tvBusinessTime.getText());
                pickTimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Unlike the target time there is no range check here; any picked date is
                        // written in the same format.
                        tvBusinessTime.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                    }
                });
            }
        });

        tvLicenseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDatetimeUtils pickTimeUtils = new PickDatetimeUtils(mContext, false, tvLicenseTime.getText());
                pickTimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvLicenseTime.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                    }
                });
            }
        });

        etSuppliername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field's current text is the name filter for the supplier lookup, so an empty
                // field sends an empty name.
                getSuppliers(etSuppliername.getText());
            }
        });


        rbHasLicense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked event is handled; the false event a button gets when the other
                // one is checked is ignored.
                if(b) {
                    tvLicenseTime.setVisibility(View.VISIBLE);
                    attachTips2.setVisibility(View.VISIBLE);
                    attachRecyclerview2.setVisibility(View.VISIBLE);
                }
            }
        });

        rbNoLicense.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Clearing attachPathList2 and refreshing its adapter keeps hidden licence images
                // out of checkForm and out of the flag 7 upload.
                if(b) {
                    tvLicenseTime.setVisibility(View.GONE);
                    attachPathList2.clear();
                    attachAdapter2.notifyDataSetChanged();
                    attachTips2.setVisibility(View.GONE);
                    attachRecyclerview2.setVisibility(View.GONE);
                }
            }
        });

        attachAdapter1.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int position) {
                // The action strings come from AttachAdapter. "add" records which grid opens the
                // picker. "remove" takes the path out of the list at position, drops the matching
                // LocalMedia, then refreshes the grid so the add tile can reappear.
                if(action.equals("add")) {
                    // 选择图片
                    attachType = 6;//营业执照
                    chooserImage();
                } else if(action.equals("remove")) {
                    // 移除图片
                    removeMedia(mediaList1, attachPathList1.remove(position));
                    notifyAttachAdapter(6);
                }
            }
        });

        attachAdapter2.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int position) {
                // Same flow as the first grid, with flag 7 and the second set of lists.
                if(action.equals("add")) {
                    // 选择图片
                    attachType = 7;//食品经营许可证
                    chooserImage();
                } else if(action.equals("remove")) {
                    // 移除图片
                    removeMedia(mediaList2, attachPathList2.remove(position));
                    notifyAttachAdapter(7);
                }
            }
        });

        attachAdapter3.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int position) {
                // Same flow as the first grid, with flag 11 and the third set of lists.
                if(action.equals("add")) {
                    // 选择图片
                    attachType = 11;//进货发票
                    chooserImage();
                } else if(action.equals("remove")) {
                    // 移除图片
                    removeMedia(mediaList3, attachPathList3.remove(position));
                    notifyAttachAdapter(11);
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first. Only type 1 then starts the upload chain at flag 6, which
                // ends in submit; for any other type the click stops after validation.
                if(checkForm()) {
                    if(type==1) {
                        postAttachs(6);
                    }
                }
            }
        });
    }

    /** 判断表单必填项 */
    private boolean checkForm() {
        // Checks run in order (supplier name, business licence, licence images, invoice), and the
        // first failure shows a toast and stops.
        if(TextUtils.isEmpty(etSuppliername.getText())) {
            ToastUtils.showEmpty(mContext,"供应商名称");
            return false;
        }
        if(attachPathList1.size()==0){
            ToastUtils.showEmpty(mContext,"营业执照");
            return false;
        }

        // Licence images are required only while "has licence" is checked; with "no licence" the
        // grid has already been emptied.
        if(rbHasLicense.isChecked()&&attachPathList2.size()==0){
            ToastUtils.showEmpty(mContext,"食品经营许可证");
            return false;
        }

        if(attachPathList3.size()==0){
            ToastUtils.showEmpty(mContext,"进货发票");
            return false;
        }

        return true;
    }

    /** 上传所有附件 */
    private void postAttachs(int type) {
        // Each step of the chain calls this method again, so the dialog is created only when it is
        // not already showing. It stays up across the chain and is dismissed on a failure or in
        // submit's callback.
        if(!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        // The parameter type shadows the activity's type field in this method and its callback, so
        // here it is the attachment flag, not the form mode. Any value other than 6, 7 or 11
        // passes an empty list to uploadFile.
        List<HttpUtils.UploadInfo> list = new ArrayList<>();
        if(type==6) {
            list = httpUtils.getUploadList(attachPathList1);
        } else if(type==7) {
            list = httpUtils.getUploadList(attachPathList2);
        } else if(type==11) {
            list = httpUtils.getUploadList(attachPathList3);
        }

        // Steps run strictly in sequence: flag 6, then 7, then 11, then submit, and a failed step
        // ends the chain with a toast. Example: two business licence images, none for the licence
        // and one invoice give three uploadFile calls with lists of 2, 0 and 1 files.
        httpUtils.uploadFile(UrlConstant.upload_Business, httpUtils.getUploadMap(), list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                ResourceBean bean = JsonUtils.parseObject(resp, ResourceBean.class);
                if(bean.isResult()) {
                    if(type==6) {
                        // Server paths replace earlier results rather than adding to them, so a
                        // repeated submit does not duplicate attachments.
                        attachUrlList1.clear();
                        attachUrlList1.addAll(bean.getPaths());
                        postAttachs(7);
                    } else if(type==7) {
                        attachUrlList2.clear();
                        attachUrlList2.addAll(bean.getPaths());
                        postAttachs(11);
                    } else if(type==11) {
                        attachUrlList3.clear();
                        attachUrlList3.addAll(bean.getPaths());
                        submit();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();

                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * 生成attachments参数
     */
    private String getAttachments() {
        List<CirculationAttachBean> attachmentInfoList = new ArrayList<>();

        // Attachments are built only for type 1, the only mode whose submit button reaches this
        // method through the upload chain. Entries are ordered flag 6, then 7, then 11, and each
        // pairs its flag with one server path from the upload.
        if(type==1) {
            //营业执照
            for(int i=0;i<attachUrlList1.size();i++) {
                CirculationAttachBean attachBean = new CirculationAttachBean(6, attachUrlList1.get(i));
                attachmentInfoList.add(attachBean);
            }

            //食品经营许可证
            for(int i=0;i<attachUrlList2.size();i++) {
                CirculationAttachBean attachBean = new CirculationAttachBean(7, attachUrlList2.get(i));
                attachmentInfoList.add(attachBean);
            }

            //进货发票
            for(int i=0;i<attachUrlList3.size();i++) {
                CirculationAttachBean attachBean = new CirculationAttachBean(11, attachUrlList3.get(i));
                attachmentInfoList.add(attachBean);
            }
        }

        return JsonUtils.toString(attachmentInfoList);
    }

    private String getExtValue() {

        // licence_expirydate is added only while "has licence" is checked, so a no-licence record
        // carries three ext entries and a licensed one carries four.
        List<ExtListBean> list = new ArrayList<>();
        list.add(new ExtListBean("supplier","供应商名称", etSuppliername.getText()));
        list.add(new ExtListBean("certificate_expirydate","营业执照有效期", tvBusinessTime.getText()));
        list.add(new ExtListBean("licence","有无许可证", rbHasLicense.isChecked()?"有":"无"));
        if(rbHasLicense.isChecked()) {
            list.add(new ExtListBean("licence_expirydate","许可证有效期", tvLicenseTime.getText()));
        }

        // The outer object is built by string concatenation; only ext_value goes through
        // JsonUtils. report_type_flag 21 is the same value that getResult sends.
        String result = "{\"report_type_flag\":21,\"report_name\":\"circulation_licence\",\"report_title\":\"索证索票\"";
        result += ",\"target_time\":\"" + tvTargettime.getText() + "\"";
        result += ",\"ext_value\":" + JsonUtils.toString(list) + "}";

        return result;
    }

    /** 拼接record_json参数 */
    private String getResult() {
        // record_type is the key of the flag at the spinner's selected index, written unquoted.
        // The remark goes through JSONObject.quote, which adds the surrounding quotes and escapes
        // quotes and control characters in the user's text.
        String param = "{\"record_type\":" + flagList.get(spinnerTypeflag.getSelectedIndex()).getKey();
        param += ",\"report_type_flag\":21";
        param += ",\"target_time\":\"" + tvTargettime.getText() + "\"";
        param += ",\"remark\":" + JSONObject.quote(etRemark.getText());
        param += ",\"attachments\":" + getAttachments() + "}";

        return param;
    }

    /** 提交表单数据 */
    private void submit() {
        if(!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        // Both JSON strings are built only now, after the upload chain has filled the three URL
        // lists that getAttachments reads.
        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("record_json",getResult());
        param.put("ext_json",getExtValue());

        // The field type (the form mode) picks the endpoint: 2 posts to the update URL and
        // anything else to the save URL.
        String url = type==2?UrlConstant.Circulation.circulation_update_url
                :UrlConstant.Circulation.circulation_save_url;

        httpUtils.post(url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                LoadingDialog.dismissDialog();

                CommonResp retBean = JsonUtils.parseObject(resp, CommonResp.class);
                if (retBean.isResult()) {
                    // RESULT_OK tells the launching screen that a record was saved before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, retBean.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();

                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /** 查询供应商列表 */
    private void getSuppliers(String name) {
        // Unlike the upload chain, this call creates the dialog without first checking whether one
        // is showing.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("name", name);

        httpUtils.get(UrlConstant.Circulation.circulation_supplier_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                LoadingDialog.dismissDialog();

                CommonResp retBean = JsonUtils.parseObject(resp, CommonResp.class);
                if (retBean.isResult()) {
                    // data is parsed as an array of suppliers and shown in a dialog. Picking one
                    // fills the name, both expiry dates and the first two grids.
                    List<CirculationSupplierBean> data = JsonUtils.parseArray(retBean.getData(), CirculationSupplierBean.class);

                    CirculationSupplierDialog supplierDialog = new CirculationSupplierDialog(mContext, data);
                    supplierDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            CirculationSupplierBean bean = (CirculationSupplierBean)args[0];
                            etSuppliername.setText(bean.getName());
                            etSuppliername.setSelection();
                            tvBusinessTime.setText(bean.getCertificate_expirydate());
                            tvLicenseTime.setText(bean.getLicence_expirydate());

                            downloadPic(bean.getAttachment_list());
                        }
                    });
                    supplierDialog.show();
                } else {
                    ToastUtils.showShort(mContext, retBean.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();

                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void downloadPic(List<CirculationCommonBean.AttachmentInfo> list) {
        // Only the flag 6 and 7 grids are replaced; the invoice grid keeps what the user picked,
        // and attachments with any other flag are ignored.
        attachPathList1.clear();
        attachPathList2.clear();
        for(int i = 0;i<list.size();i++){
            // Each attachment URL is passed through LoadImgUtils.dealUrl before it is stored or
            // used for download.
            final String  url= LoadImgUtils.dealUrl(list.get(i).getUrl());
            if(list.get(i).getAttachment_type_flag()==6 ){
                attachPathList1.add(url);
            }else if(list.get(i).getAttachment_type_flag()==7){
                attachPathList2.add(url);
            }
        }


        // Each entry starts as a remote URL and is swapped in place for a local file path. This
        // happens at once if a file with the URL's file name is already in the picture folder,
        // otherwise when the download finishes, and a failed download leaves the URL in place.
        // Example: two URLs, the first cached and the second not, give [local, url] at once and
        // [local, local] once the download returns.
        for (int j = 0;j<attachPathList1.size();j++){
            final String  url= attachPathList1.get(j);
            final  String picPath=new FileUtils(mContext).getPicPath();
            final String fileName=FileUtils.getFileNameFromUrl(url);
            File file =new File(picPath,fileName);
            // The index is captured per iteration because the download callback runs later and
            // must write back to the slot it belongs to.
            final  int finalIndex=j;
            if(file.exists()){
                attachPathList1.set(finalIndex, file.toString());
                notifyAttachAdapter(6);
            }else {
                httpUtils.download(url, picPath + fileName, new HttpUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        attachPathList1.set(finalIndex, file.toString());
                        notifyAttachAdapter(6);

                    }

                    @Override
                    public void onFail(String errMsg) {
                    }

                    @Override
                    public void onLoading(long current, long total) {
                    }
                });
            }
        }

        // Same cache-or-download swap as above, for the food business licence grid.
        for (int i = 0;i<attachPathList2.size();i++){
            final String  url= attachPathList2.get(i);
            final  String picPath=new FileUtils(mContext).getPicPath();
            final String fileName=FileUtils.getFileNameFromUrl(url);
            File file =new File(picPath,fileName);
            final  int finalIndex=i;
            if(file.exists()){
                attachPathList2.set(finalIndex, file.toString());
                notifyAttachAdapter(7);
            }else {
                httpUtils.download(url, picPath + fileName, new HttpUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        attachPathList2.set(finalIndex, file.toString());
                        notifyAttachAdapter(7);

                    }

                    @Override
                    public void onFail(String errMsg) {
                    }

                    @Override
                    public void onLoading(long current, long total) {
                    }
                });
            }

        }
    }

    /** 打开相册选择图片 */
    /**
     * Drops the picked media whose path left the grid, so that the picker does not select it again.
     */
    private void removeMedia(List<LocalMedia> mediaList, String path) {
        // The scan stops at the first LocalMedia whose path equals the removed one. Paths that
        // have no LocalMedia, such as supplier images from downloadPic, remove nothing.
        for (int i = 0; i < mediaList.size(); i++) {
            if (AttachUtils.getLocalMediaPath(mediaList.get(i)).equals(path)) {
                mediaList.remove(i);
                return;
            }
        }
    }

    /**
     * Opens the image picker for the grid named by attachType, seeded with that grid's earlier
     * LocalMedia so the result is the grid's whole new selection rather than only additions. The
     * result comes back in onActivityResult under RCodes.ChooseImage.
     */
    private void chooserImage() {
        //暂存当前选择
        List<LocalMedia> mediaList = new ArrayList<>();
        // If attachType is none of 6, 7 or 11, the picker opens with an empty selection.
        if(attachType==6) {
            mediaList= mediaList1;
        } else if(attachType==7) {
            mediaList= mediaList2;
        } else if(attachType==11) {
            mediaList= mediaList3;
        }

        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // The picker allows images only, at most max_count of them, compressed at quality 85;
        // minimumCompressSize 300 is the threshold below which images skip compression.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(RCodes.ChooseImage);
    }

    /**
     * Re-binds the grid's current path list before toggling the add tile, which matters after
     * onActivityResult swaps in a new list object; isFull decides whether the tile is hidden.
     */
    private void notifyAttachAdapter(int type){
        if(type==6) {
            attachAdapter1.setList(attachPathList1);
            if(attachAdapter1.isFull()) {
                attachAdapter1.hideAddButton();
            } else {
                attachAdapter1.showAddButton();
            }
            attachAdapter1.notifyDataSetChanged();

        } else if(type==7) {
            attachAdapter2.setList(attachPathList2);
            /*************是否显示添加按钮 start*************/
            if(attachAdapter2.isFull()) {
                attachAdapter2.hideAddButton();
            } else {
                attachAdapter2.showAddButton();
            }
            /*************是否显示添加按钮 end*************/
            attachAdapter2.notifyDataSetChanged();
        } else if(type==11) {
            attachAdapter3.setList(attachPathList3);
            /*************是否显示添加按钮 start*************/
            if(attachAdapter3.isFull()) {
                attachAdapter3.hideAddButton();
            } else {
                attachAdapter3.showAddButton();
            }
            /*************是否显示添加按钮 end*************/
            attachAdapter3.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result with data is read as a picker result for
        // the grid in attachType.
        if (resultCode == RESULT_OK) {
            if(data == null) {
                return;
            }

            // The picker was seeded with the grid's previous selection, so it returns the whole
            // set and the grid's lists are replaced rather than appended. Example: with one image
            // in the flag 6 grid and two more picked, the result holds three, mediaList1 and
            // attachPathList1 become those three, and the add tile hides if the adapter reports
            // full.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> pathList;
            pathList = AttachUtils.transLocalMedia2StringList(localMedia);

            if(attachType==6) {
                mediaList1 = localMedia;
                attachPathList1 = pathList;
            } else if(attachType==7) {
                mediaList2 = localMedia;
                attachPathList2 = pathList;
            } else if(attachType==11) {
                mediaList3 = localMedia;
                attachPathList3 = pathList;
            }
            notifyAttachAdapter(attachType);
        }
    }
}

/*
 * Shows the detail record of the enterprise tied to the session token and lets the user replace
 * its license and other attachments. loadData fetches the record and setInfo fills the form,
 * showing or hiding fields by the account's type flag. setInfo also splits the attachments into
 * read-only image grids and editable lists. In edit mode, picked images arrive in onActivityResult
 * and go to whichever list attachType names. Submitting uploads the license files and then the
 * other files through chained postAttachs calls, and submit posts the returned paths. On start a
 * one-shot location fix is posted, and the location client is destroyed after the first result or
 * when the activity is destroyed.
 */
package com.drarovio.enterprise.ui.enterprise;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachEditView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.dialog.ChangeDealingDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.MainkindDialog;
import com.drarovio.enterprise.struct.AttachEditInfo;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.EnterpriseBean;
import com.drarovio.enterprise.struct.ResourceBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the two attachment list pairs and modePhotoEdit, and every server callback
 * writes back into these fields.
 */
public class EnterpriseDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_photo_mode)
    Button btnPhotoMode;

    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.btn_edit_format)
    Button btnEditFormat;
    @BindView(R.id.btn_edit_dealing)
    Button btnEditDealing;
    @BindView(R.id.enterprise_name)
    FormTextView enterpriseName;
    @BindView(R.id.social_credit_code)
    FormTextView socialCreditCode;
    @BindView(R.id.corporation)
    FormTextView corporation;
    @BindView(R.id.corporation_phone)
    FormTextView corporationPhone;
    @BindView(R.id.bussiness_address)
    FormTextView bussinessAddress;
    @BindView(R.id.enterprise_type)
    FormTextView enterpriseType;
    @BindView(R.id.enterprise_mainkind)
    FormTextView enterpriseMainkind;
    @BindView(R.id.quantization_risk_level)
    FormTextView quantizationRiskLevel;
    @BindView(R.id.manage_items)
    FormTextView manageItems;
    @BindView(R.id.enterprisemanager)
    FormTextView enterprisemanager;
    @BindView(R.id.qualitydirector)
    FormTextView qualitydirector;
    @BindView(R.id.license_no)
    FormTextView licenseNo;
    @BindView(R.id.sub_bureau_name)
    FormTextView subBureauName;
    @BindView(R.id.issue_date)
    FormTextView issueDate;
    @BindView(R.id.expire_date)
    FormTextView expireDate;
    @BindView(R.id.enterprise_dealing_layout)
    LinearLayout enterpriseDealingLayout;
    @BindView(R.id.enterprise_dealing)
    FormTextView enterpriseDealing;

    @BindView(R.id.charge_person)
    FormTextView chargePerson;
    @BindView(R.id.charge_person_phone)
    FormTextView chargePersonPhone;

    @BindView(R.id.paper_imgs)
    MultiImageView paperImgs;
    @BindView(R.id.license_attachEditView)
    AttachEditView licenseAttachView;

    @BindView(R.id.other_imgs)
    MultiImageView otherImgs;
    @BindView(R.id.other_attachEditView)
    AttachEditView otherAttachView;

    // Target of the picker result: 2 = license attachments, 3 = other attachments
    private int attachType = 2;
    /**
     * False shows the read-only image grids; true shows the attachment editors and the submit
     * button. The photo-mode button toggles it, and a successful submit resets it to false.
     */
    private boolean modePhotoEdit;

    /**
     * Editable license entries: server id and url filled by setInfo, plus locally picked files
     * added in onActivityResult. licenseUploadList holds the paths the upload endpoint returns,
     * and those are what submit sends; the other-attachment pair works the same way.
     */
    private ArrayList<AttachEditInfo> licenseList = new ArrayList<>();
    private ArrayList<String> licenseUploadList = new ArrayList<>();
    private ArrayList<AttachEditInfo> otherList = new ArrayList<>();
    private ArrayList<String> otherUploadList = new ArrayList<>();

    /**
     * Non-null only between startLocation and the first location callback or onDestroy;
     * stopLocation uses the null check as its guard.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * The attach views are bound to the same list instances that setInfo and onActivityResult
     * later change in place. setVisibility runs before loadData so view mode shows while the
     * request is pending.
     */
    @Override
    public void initData() {
        txtTitle.setText(R.string.txt_detail);
        btnRight.setText(R.string.button_submit);

        licenseAttachView.init(3);
        licenseAttachView.setList(licenseList);

        otherAttachView.init(7);
        otherAttachView.setList(otherList);

        setVisibility();

        loadData();
        startLocation();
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

        btnPhotoMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode reloads from the server, and setInfo clears and refills both
                // lists, so picked but unsubmitted files are dropped.
                modePhotoEdit = !modePhotoEdit;
                setVisibility();
                if (!modePhotoEdit){
                    loadData();
                }
            }
        });

        licenseAttachView.setOnClickListener(new AttachEditView.OnClickListener() {
            @Override
            public void onClick(int type, int position) {
                // Only click type 1 retargets the picker result to the license list; other click
                // types leave attachType unchanged.
                if (type == 1){
                    attachType = 2;
                }
            }
        });

        paperImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // Opens a photo viewer over the grid's current image list.
                new PhotoViewPicker.Builder(mContext, paperImgs.getList()).build();
            }
        });

        otherAttachView.setOnClickListener(new AttachEditView.OnClickListener() {
            @Override
            public void onClick(int type, int position) {
                // Same routing as the license editor, but it targets the other-attachment list
                // (3).
                if (type == 1){
                    attachType = 3;
                }
            }
        });

        otherImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                new PhotoViewPicker.Builder(mContext, otherImgs.getList()).build();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The license list takes precedence: if it has entries, the upload starts with
                // type 2 and postAttachs chains to type 3 itself. Example: license empty and two
                // other files picked gives postAttachs(3), then submit. If both lists are empty, a
                // toast is shown and nothing is sent.
                if (AttachUtils.getList(licenseList).size() > 0){
                    postAttachs(2);
                    return ;
                }
                if (AttachUtils.getList(otherList).size() > 0){
                    postAttachs(3);
                    return ;
                }

                ToastUtils.showEmpty(mContext, "附件内容");
            }
        });

        btnEditFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainkindDialog dialog = new MainkindDialog(mContext, ActManager.getTypeFlag(mContext));
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // The dialog is expected to pass a String as its second callback argument;
                        // a different type would throw ClassCastException. This only changes the
                        // displayed text, and submit does not send it.
                        String remark = (String)objects[1];
                        enterpriseMainkind.setText(remark);
                    }
                });
                dialog.show();
            }
        });

        btnEditDealing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeDealingDialog dialog = new ChangeDealingDialog(mContext, ActManager.getTypeFlag(mContext));
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // Same contract as the main-kind dialog; only the dealing field's
                        // displayed text changes.
                        String dealing = (String)objects[1];
                        enterpriseDealing.setText(dealing);
                    }
                });
                dialog.show();
            }
        });
    }

    private void startLocation(){

        locationClient = new AMapLocationClient(mContext);
        locationOption = new AMapLocationClientOption();

        // High accuracy with a single fix and address lookup; setOnceLocation means the listener
        // is expected to fire once.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);

        locationClient.setLocationListener(location -> {
            boolean isLocationOK = (location != null);
            // The short-circuit && keeps getErrorCode from being called on a null location.
            isLocationOK = isLocationOK && (location.getErrorCode() == 0);

            // Only a good fix is sent. The client is destroyed after any result.
            if (isLocationOK){
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                updateLocation(lat, lng);
            }
            // Called on both success and failure, so the client is released after its one
            // callback.
            stopLocation();
        });

        locationClient.startLocation();
    }

    /**
     * Safe to call twice, for example from the listener and then from onDestroy, because the null
     * check skips a second destroy.
     */
    private void stopLocation(){
        if (locationClient != null){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Sends the fix with the session token; both callbacks are empty, so the outcome has no effect
     * on the screen.
     */
    private void updateLocation(double lat, double lng){
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("lat", lat);
        params.put("lon", lng);

        httpUtils.post(UrlConstant.update_enterprise_latlng, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Switches between the editor views and the grid views for both attachment groups. The submit
     * button is made INVISIBLE rather than GONE, so it keeps its space in the title bar.
     */
    private void setVisibility(){
        if (modePhotoEdit){
            btnPhotoMode.setText(R.string.button_cancel_edit);

            licenseAttachView.setVisibility(View.VISIBLE);
            paperImgs.setVisibility(View.GONE);
            otherAttachView.setVisibility(View.VISIBLE);
            otherImgs.setVisibility(View.GONE);

            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnPhotoMode.setText(R.string.button_enter_edit);

            licenseAttachView.setVisibility(View.GONE);
            paperImgs.setVisibility(View.VISIBLE);
            otherAttachView.setVisibility(View.GONE);
            otherImgs.setVisibility(View.VISIBLE);

            btnRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading dialog opened here is dismissed in both callbacks before anything else runs.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));

        httpUtils.get(UrlConstant.enterprise_detail_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(content, CommonResp.class);
                if (resp.isResult()){
                    // Only a successful result is parsed into an EnterpriseBean; otherwise the
                    // server's message is shown and the form keeps its previous contents.
                    EnterpriseBean bean = JsonUtils.parseObject(resp.getData(), EnterpriseBean.class);
                    setInfo(bean);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Field visibility and titles depend on the type flag from ActManager; the risk-level row
     * appears only for Production and Food.
     */
    private void setInfo(EnterpriseBean bean){

        enterpriseName.setText(bean.getEnterprise_name());
        socialCreditCode.setText(bean.getSocial_credit_code());
        corporation.setText(bean.getCorporation());
        corporationPhone.setText(bean.getCorporation_phone());
        bussinessAddress.setText(bean.getBusiness_location_house());
        enterpriseType.setText(bean.getMain_kind());
        enterpriseMainkind.setText(bean.getMain_kind_remark());
        licenseNo.setText(bean.getLicense());
        subBureauName.setText(bean.getSub_bureau_name());
        issueDate.setText(bean.getIssue_date());
        expireDate.setText(bean.getExpire_date());

        int typeFlag = ActManager.getTypeFlag(mContext);
        if (typeFlag == Constant.Production){
            quantizationRiskLevel.setVisibility(View.VISIBLE);
            quantizationRiskLevel.setTitle(getString(R.string.risk_level));
            quantizationRiskLevel.setText(bean.getQuantization_level_flag());
            manageItems.setTitle(getString(R.string.food_type));
            // An empty remark is mapped to "", so the row shows blank text. For Production the row
            // shows the same remark as enterpriseMainkind.
            manageItems.setText(TextUtils.isEmpty(bean.getMain_kind_remark())?"":bean.getMain_kind_remark());
        } else if (typeFlag == Constant.Food){
            quantizationRiskLevel.setVisibility(View.VISIBLE);
            quantizationRiskLevel.setTitle(getString(R.string.quantization_level));
            quantizationRiskLevel.setText(bean.getQuantization_level_flag());
            manageItems.setTitle(getString(R.string.business_item));
            manageItems.setText(bean.getManageItems());
        } else {
            quantizationRiskLevel.setVisibility(View.GONE);
            manageItems.setTitle(getString(R.string.business_item));
            manageItems.setText(bean.getManageItems());
        }

        int mainKindFlag = ActManager.getMainKindFlag(mContext);
        if (typeFlag == Constant.Drug){
            enterprisemanager.setVisibility(View.VISIBLE);
            // The quality director row is hidden only for the UseCheck drug format; every other
            // drug format shows it.
            qualitydirector.setVisibility(mainKindFlag == Constant.DrugsFormat.UseCheck?View.GONE:View.VISIBLE);

            enterprisemanager.setText(bean.getLeader());
            qualitydirector.setText(bean.getInspector());
        } else {
            enterprisemanager.setVisibility(View.GONE);
            qualitydirector.setVisibility(View.GONE);
        }

        // Only Drug, Instrumnt and Cosmetics accounts show the dealing row.
        if (typeFlag == Constant.Drug || typeFlag == Constant.Instrumnt || typeFlag == Constant.Cosmetics){
            enterpriseDealingLayout.setVisibility(View.VISIBLE);
            enterpriseDealing.setText(bean.getDealing());
        } else {
            enterpriseDealingLayout.setVisibility(View.GONE);
        }

        if (Constant.isYangZhou()){
            chargePerson.setVisibility(View.VISIBLE);
            // The charge-person rows reuse the leader value and the corporation telephone rather
            // than separate fields.
            chargePerson.setText(bean.getLeader());

            chargePersonPhone.setVisibility(View.VISIBLE);
            chargePersonPhone.setText(bean.getCorporation_telephone());

        } else {
            chargePerson.setVisibility(View.GONE);
            chargePersonPhone.setVisibility(View.GONE);
        }

        // The lists are cleared before refilling so a reload after submit or after leaving edit
        // mode does not duplicate entries.
        licenseList.clear();
        otherList.clear();

        List<AttachInfo> vList = new ArrayList<>();
        List<AttachInfo> oList = new ArrayList<>();
        // Attachment type 2 goes to the license group and type 3 to the other group, and any other
        // type is skipped. Each entry is added both to a display list (url only) and to an edit
        // list (id and url). Example: types 2, 3 and 5 give one license entry and one other entry,
        // and the third is dropped.
        for (int i=0; i<bean.getEnterprise_attachment_beans().size(); i++){
            EnterpriseBean.AttachmentInfo p = bean.getEnterprise_attachment_beans().get(i);

            if (p.getAttachment_type() == 2){
                vList.add(new AttachInfo(p.getUrl()));
                licenseList.add(new AttachEditInfo(p.getId(), p.getUrl()));
            } else if (p.getAttachment_type() == 3){
                oList.add(new AttachInfo(p.getUrl()));
                otherList.add(new AttachEditInfo(p.getId(), p.getUrl()));
            }
        }

        paperImgs.setList(vList);
        otherImgs.setList(oList);

        // The views are re-bound because the list contents changed in place.
        licenseAttachView.setList(licenseList);
        otherAttachView.setList(otherList);
    }

    private void postAttachs(int type){
        // On the chained call for type 3 the dialog from the type 2 call is still open, so it is
        // not created twice.
        if (!LoadingDialog.isShowing()){
            LoadingDialog.createDialog(mContext);
        }

        List<HttpUtils.UploadInfo> list = new ArrayList<>();
        if (type == 2){
            list = AttachUtils.getUploadList(licenseList);
        } else if (type == 3){
            list = AttachUtils.getUploadList(otherList);
        }

        httpUtils.uploadFile(UrlConstant.upload_Business, list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                ResourceBean rBean = JsonUtils.parseObject(s, ResourceBean.class);
                if (rBean.isResult()){
                    // The returned paths replace the stored list for that type, and those stored
                    // paths are what submit sends.
                    if (type == 2){
                        licenseUploadList.clear();
                        licenseUploadList.addAll(rBean.getPaths());

                        // After the license upload, the other list is uploaded next if it has
                        // pending files; otherwise the form is submitted straight away. This keeps
                        // the two uploads sequential so submit sees both path lists.
                        if (AttachUtils.getUploadList(otherList).size() > 0){
                            postAttachs(3);
                            return;
                        }

                        submit();
                    } else if (type == 3){
                        otherUploadList.clear();
                        otherUploadList.addAll(rBean.getPaths());

                        submit();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(mContext, rBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure only closes the dialog; the edit lists keep their entries, so pressing
                // submit again repeats the upload.
                LoadingDialog.dismissDialog();
            }
        });
    }

    private void submit(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // Paths are sent as indexed keys; two license paths become licences[0] and licences[1],
        // and other paths use attachments[i] the same way.
        for (int i=0; i<licenseUploadList.size(); i++){
            params.put("licences["+i+"]", licenseUploadList.get(i));
        }
        for (int i=0; i<otherUploadList.size(); i++){
            params.put("attachments["+i+"]", otherUploadList.get(i));
        }

        httpUtils.post(UrlConstant.enterprise_attach_edit_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.dismissDialog();
                CommonResp dResp = JsonUtils.parseObject(s, CommonResp.class);
                // On success the screen leaves edit mode and reloads, and setInfo rebuilds both
                // lists from the server's saved attachments.
                if (dResp.isResult()){
                    modePhotoEdit = false;
                    setVisibility();

                    loadData();
                } else {
                    ToastUtils.showShort(mContext, dResp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();

                ToastUtils.showShort(mContext, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5000: result of the picture picker
        if (resultCode == RESULT_OK && requestCode == RCodes.ChooseImage){
            // A cancelled or empty picker result leaves both lists unchanged.
            if (data == null){
                return;
            }

            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            // The picked media are turned into path strings, passed with the target list to
            // AttachUtils.getList, and the list and media are then re-bound to that editor.
            ArrayList<String> listRes = AttachUtils.transLocalMedia2StringList(medias);

            if (attachType == 2){
                AttachUtils.getList(licenseList, listRes);
                licenseAttachView.setList(licenseList);
                licenseAttachView.setMedias(medias);
            } else if (attachType == 3){
                AttachUtils.getList(otherList, listRes);
                otherAttachView.setList(otherList);
                otherAttachView.setMedias(medias);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases a location request still pending when the activity goes away, before the base
        // class tears down.
        stopLocation();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_detail;
    }
}

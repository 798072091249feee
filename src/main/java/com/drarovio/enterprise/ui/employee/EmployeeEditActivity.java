/*
 * Presents the add/edit form for an employee record and posts it to the server. initData fills the
 * spinners from the cached directory JSON. In edit mode it also copies the EmployeeBean, passed as
 * JSON in the "info" extra, into the views. It builds a single attachment tab for non-drug
 * accounts, or one tab per title of Employees_DrugAttachs for drug accounts. On submit, checkForm
 * validates, uploadAttachs asks each fragment with pending files to upload, and every result is
 * posted to mHandler; once the result count equals attachmentSize, submit folds the returned URLs
 * into the URL fields through getAttachments and posts the form.
 */
package com.drarovio.enterprise.ui.employee;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.EmployeeBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加/编辑从业人员
 */
public class EmployeeEditActivity extends BaseActivity
{
    /**
     * Date fields (health certificate end, practising certificate start and end) are filled only
     * through the date pickers wired in bindListener.
     */
    @BindView(R.id.tv_jkzEndtime)
    FormTimeView tv_jkzEndtime;
    @BindView(R.id.tv_zyzsStarttime)
    FormTimeView tv_zyzsStarttime;
    @BindView(R.id.tv_zyzsEndtime)
    FormTimeView tv_zyzsEndtime;
    /**
     * Text inputs. checkForm always requires et_name through et_jkzUnit, and requires et_major,
     * et_school and et_zyzsID only for drug accounts.
     */
    @BindView(R.id.et_name)
    FormEditView et_name;
    @BindView(R.id.et_ID)
    FormEditView et_ID;
    @BindView(R.id.et_address)
    FormEditView et_address;
    @BindView(R.id.et_phone)
    FormEditView et_phone;
    @BindView(R.id.et_profession)
    FormEditView et_profession;
    @BindView(R.id.et_jkzID)
    FormEditView et_jkzID;
    @BindView(R.id.et_jkzUnit)
    FormEditView et_jkzUnit;

    @BindView(R.id.et_major)
    FormEditView et_major;
    @BindView(R.id.et_school)
    FormEditView et_school;
    @BindView(R.id.et_zyzsID)
    FormEditView et_zyzsID;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * The right-hand title button acts as submit: its click runs checkForm and then uploadAttachs.
     */
    @BindView(R.id.btn_right)
    TextView btnSubmit;

    /**
     * ns_gender holds the plain strings of R.array.gender. The other three spinners hold
     * DirectoryBean.TypeFlag entries, and submit sends their getKey() values.
     */
    @BindView(R.id.ns_gender)
    FormSpinnerView ns_gender;
    @BindView(R.id.ns_employeeType)
    FormSpinnerView ns_employeeType;
    @BindView(R.id.ns_education)
    FormSpinnerView ns_education;
    @BindView(R.id.ns_zyzsType)
    FormSpinnerView ns_zyzsType;
    /**
     * Shown only for drug accounts; it holds the education, major, school and
     * practising-certificate fields.
     */
    @BindView(R.id.layout_fordrug)
    LinearLayout layout_fordrug;

    /**
     * Hosts the attachment tabs; its current item decides which fragment receives
     * onActivityResult.
     */
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;
    /**
     * Built at the end of initData. Fragments are created with their tab index i, and the delete
     * callbacks and getAttachments map 0 to jkzUrl, 1 to diplomaUrl, 2 to qualificationUrl, 3 to
     * appointmentUrl and 4 to extraAttachmentUrls.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * One entry per finished fragment upload, appended in mHandler and cleared at the start of
     * each uploadAttachs.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Set by uploadAttachs to the number of fragments asked to upload. mHandler compares
     * attachsList's size against it to know when every result has arrived.
     */
    private int attachmentSize;// 需要上传的附件数，全部上传完成后才提交

    /**
     * Spinner contents taken from the directory. submit reads the selected item by index from
     * these lists, so each list must stay in the same order as its spinner.
     */
    private List<DirectoryBean.TypeFlag> employeeTypeList = new ArrayList<>();
    private List<DirectoryBean.TypeFlag> educationList = new ArrayList<>();
    private List<DirectoryBean.TypeFlag> qualificationTypeList = new ArrayList<>();

    /**
     * Parsed only in edit mode; submit reads its id when type is 2.
     */
    private EmployeeBean bean;
    /**
     * initData overwrites this from the "type" extra and falls back to 2 (edit) when the extra is
     * absent. It picks the title, whether bean is parsed, and the add or update URL.
     */
    private int type = 1;//1 添加 2 编辑

    /**
     * URLs that submit sends. Edit mode seeds them from bean, the delete callbacks blank them, and
     * getAttachments overwrites them with fresh upload results.
     */
    private String jkzUrl = "";
    private String diplomaUrl = "";
    private String qualificationUrl = "";
    private String appointmentUrl = "";
    /**
     * Sent as indexed extra_attachments[i] keys. In edit mode it is replaced by bean's list, and
     * the tab-4 delete callback removes the entry at the index it receives.
     */
    private List<String> extraAttachmentUrls = new ArrayList<>();
    // The URLs that the last upload added to extraAttachmentUrls, replaced when a retry uploads again.
    private List<String> lastExtraUploads = new ArrayList<>();

    /**
     * Bound to the main looper, so upload results handled here reach attachsList and submit on the
     * main thread, one at a time. A message with what 0 records one fragment's result; what 1
     * triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 0)
            {
                // msg.arg1 carries the attachment type and msg.obj that fragment's URL list.
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Example: with tabs 0 and 4 pending, attachmentSize is 2. The first result leaves
                // the list at size 1; the second reaches 2 and queues the submit message.
                if (attachsList.size() == attachmentSize)
                {
                    // Submit runs from its own message on the same looper, after this message is
                    // handled.
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1)
            {
                submit();
            }
        }
    };

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_employee_edit;
    }

    @Override
    public void initData()
    {
        type = getIntent().getIntExtra("type", 2);
        txtTitle.setText(type == 2 ? R.string.title_edit_employee : R.string.title_add_employee);
        btnSubmit.setText(R.string.button_submit);

        List<String> genderList = Arrays.asList(getResources().getStringArray(R.array.gender));
        ns_gender.setList(genderList);

        // The directory is cached JSON. Drug accounts fill the employee-type spinner from
        // drug_employee_role; all other accounts use employee_role.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        employeeTypeList = ActManager.getTypeFlag(mContext) == Constant.Drug ? directoryBean.drug_employee_role : directoryBean.employee_role;
        ns_employeeType.setList(employeeTypeList);

        educationList = directoryBean.education_type_flag;
        ns_education.setList(educationList);

        qualificationTypeList = directoryBean.qualification_type_flag;
        ns_zyzsType.setList(qualificationTypeList);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        //编辑
        if (type == 2)
        {
            // Edit mode. indexOf returns -1 when the stored gender string is not in
            // R.array.gender.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), EmployeeBean.class);
            et_name.setText(bean.getName());
            et_name.setSelection();
            ns_gender.setSelectedIndex(genderList.indexOf(bean.getGender()));
            // Spinner selections are matched by comparing each TypeFlag value with the bean's
            // stored value. If nothing matches, setSelectedIndex is never called for that spinner.
            for (int i = 0; i < employeeTypeList.size(); i++)
            {
                if (employeeTypeList.get(i).getValue().equals(bean.getRole()))
                {
                    ns_employeeType.setSelectedIndex(i);
                    break;
                }
            }
            et_address.setText(bean.getAddress());
            et_ID.setText(bean.getId_number());
            et_phone.setText(bean.getPhone());
            et_profession.setText(bean.getProfession());
            et_jkzID.setText(bean.getHealth_certificate());
            et_jkzUnit.setText(bean.getInstitution());
            tv_jkzEndtime.setText(bean.getHealth_certificate_end_time());
            jkzUrl = bean.getFile_url();

            if (ActManager.getTypeFlag(mContext) == Constant.Drug)
            {
                //适用于药企
                layout_fordrug.setVisibility(View.VISIBLE);

                et_major.setText(bean.getMajor());
                et_school.setText(bean.getSchool());

                for (int i = 0; i < educationList.size(); i++)
                {
                    if (educationList.get(i).getValue().equals(bean.getEducation()))
                    {
                        ns_education.setSelectedIndex(i);
                        break;
                    }
                }

                for (int i = 0; i < qualificationTypeList.size(); i++)
                {
                    if (qualificationTypeList.get(i).getValue().equals(bean.getQualification_Type()))
                    {
                        ns_zyzsType.setSelectedIndex(i);
                        break;
                    }
                }

                et_zyzsID.setText(bean.getPracticing_certificate());
                tv_zyzsStarttime.setText(bean.getRegistration_time());
                tv_zyzsEndtime.setText(bean.getExpiration_time());

                // Drug accounts get one tab per title in Employees_DrugAttachs, each preloaded
                // with the bean's existing files via AttachUtils.getEmployeesList.
                titles = Arrays.asList(mContext.getResources().getStringArray(R.array.Employees_DrugAttachs));
                for (int i = 0; i < titles.size(); i++)
                {
                    Fragment fragment;
                    // Tab 4 is created with the extra argument 9 and holds the extra attachments;
                    // its delete callback reads the removed position from params[1]. The
                    // single-file tabs read their tab index from params[0] and blank the matching
                    // URL.
                    if (i == 4)
                    {
                        fragment = AttachmentFragment.newInstance("从业人员", i, 9, AttachUtils.getEmployeesList(i, bean));
                        ((AttachmentFragment) fragment).setOnDeleteCallback(params ->
                        {
                            int index = (int) params[1];
                            extraAttachmentUrls.remove(index);
                        });
                    } else
                    {
                        fragment = AttachmentFragment.newInstance("从业人员", i, AttachUtils.getEmployeesList(i, bean));
                                ((AttachmentFragment) fragment).setOnDeleteCallback(params ->
                                {
                                    int index = (int) params[0];
                                    if (index == 0)
                                    {
                                        jkzUrl = "";
                                    } else if (index == 1)
                                    {
                                        diplomaUrl = "";
                                    } else if (index == 2)
                                    {
                                        qualificationUrl = "";
                                    } else if (index == 3)
                                    {
                                        appointmentUrl = "";
                                    }
                                });
                    }
                    fragments.add(fragment);
                }

                // URLs already stored for the record. They are sent unchanged unless a tab deletes
                // them or getAttachments replaces them with a new upload.
                diplomaUrl = bean.getDiploma_url();
                qualificationUrl = bean.getQualification_url();
                appointmentUrl = bean.getAppointment_url();
                extraAttachmentUrls = bean.getExtra_attachments();
            } else
            {
                //适用于其他类型
                layout_fordrug.setVisibility(View.GONE);

                // Non-drug accounts have one health-certificate tab at index 0, whose deletion
                // clears jkzUrl.
                titles.add("健康证照片");
                for (int i = 0; i < titles.size(); i++)
                {
                    Fragment fragment = AttachmentFragment.newInstance("从业人员", i, AttachUtils.getEmployeesList(i, bean));
                    ((AttachmentFragment) fragment).setOnDeleteCallback(new OnUploadCallBack()
                    {
                        @Override
                        public void onCallback(Object... objects)
                        {
                            int index = (int) objects[0];
                            if (index == 0)
                            {
                                jkzUrl = "";
                            }
                        }
                    });
                    fragments.add(fragment);
                }
            }
        } else
        {
            //添加
            if (ActManager.getTypeFlag(mContext) == Constant.Drug)
            {
                //适用于药企
                layout_fordrug.setVisibility(View.VISIBLE);
                titles = Arrays.asList(mContext.getResources().getStringArray(R.array.Employees_DrugAttachs));
                for (int i = 0; i < titles.size(); i++)
                {
                    // Add mode creates empty fragments, with tab 4 again taking the extra argument
                    // 9. No delete callbacks are registered in add mode.
                    Fragment fragment = i == 4 ? AttachmentFragment.newInstance("从业人员", i, 9) : AttachmentFragment.newInstance("从业人员", i);
                    fragments.add(fragment);
                }
            } else
            {
                //适用于其他类型
                layout_fordrug.setVisibility(View.GONE);

                titles.add("健康证照片");
                for (int i = 0; i < titles.size(); i++)
                {
                    Fragment fragment = AttachmentFragment.newInstance("从业人员", i);
                    fragments.add(fragment);
                }
            }
        }

        // The adapter holds the fragments; uploadAttachs, checkForm and onActivityResult all reach
        // them through getItem.
        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
        attachmentUploadView.init(titles.size(), attachmentAdapter);
    }

    @Override
    public void bindListener()
    {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        tv_jkzEndtime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes the keyboard, then opens the picker at the field's current date, or at
                // the current date-time when the field is empty. The chosen date is written back
                // via getDateTime(time, false).
                KeyBoardUtils.closeKeybord(et_name.getEditText(), mContext);
                String date = TextUtils.isEmpty(tv_jkzEndtime.getText()) ? DatetimeUtils.getDateTime() : tv_jkzEndtime.getText();
                PickDatetimeUtils dueDate = new PickDatetimeUtils(mContext, false, date);
                dueDate.show(new OnTimeSelectListener()
                {
                    @Override
                    public void onTimeSelect(Date date, View v)
                    {
                        tv_jkzEndtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tv_zyzsStarttime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same picker flow as the health-certificate end date, for the registration date.
                KeyBoardUtils.closeKeybord(et_name.getEditText(), mContext);
                String date = TextUtils.isEmpty(tv_zyzsStarttime.getText()) ? DatetimeUtils.getDateTime() : tv_zyzsStarttime.getText();
                PickDatetimeUtils dueDate = new PickDatetimeUtils(mContext, false, date);
                dueDate.show(new OnTimeSelectListener()
                {
                    @Override
                    public void onTimeSelect(Date date, View v)
                    {
                        tv_zyzsStarttime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tv_zyzsEndtime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same picker flow, for the practising-certificate expiry date.
                KeyBoardUtils.closeKeybord(et_name.getEditText(), mContext);
                String date = TextUtils.isEmpty(tv_zyzsEndtime.getText()) ? DatetimeUtils.getDateTime() : tv_zyzsEndtime.getText();
                PickDatetimeUtils dueDate = new PickDatetimeUtils(mContext, false, date);
                dueDate.show(new OnTimeSelectListener()
                {
                    @Override
                    public void onTimeSelect(Date date, View v)
                    {
                        tv_zyzsEndtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //  提交
                if (checkForm())
                {
                    // Uploads start only after validation passes, and the upload path always ends
                    // in submit.
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * 提交附件
     */
    private void uploadAttachs()
    {
        // The dialog stays open across the uploads; submit opens it again only if it has closed.
        LoadingDialog.createDialog(mContext);
        // Reset on every attempt, so a resubmit counts only this round's results.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++)
        {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments reporting pending files are counted. attachmentSize must equal the
            // number of callbacks that will arrive, or mHandler never reaches submit.
            if (fragment.isNeedUpload())
            {
                attachmentSize++;
                fragments.add(fragment);
            }
        }
        if (fragments.size() > 0)
        {
            for (int i = 0; i < fragments.size(); i++)
            {
                // Each callback posts a message instead of touching attachsList directly, so the
                // list is only changed on the main looper.
                fragments.get(i).upload(params ->
                {
                    int type = (int) params[0];
                    ArrayList<String> urls = (ArrayList<String>) params[1];
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = type;
                    msg.obj = urls;
                    mHandler.sendMessage(msg);
                });
            }
        } else
        {
            // Nothing to upload: submit straight away with the URLs already held.
            submit();
        }
    }

    /**
     * 提交
     */
    private void submit()
    {
        // Merges fresh upload results into the URL fields before those fields are put into params.
        getAttachments();
        if (!LoadingDialog.isShowing())
        {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("name", et_name.getText());
        params.put("gender", ns_gender.getSelected().toString());
        // Role and qualification type are looked up by spinner index in their backing lists, while
        // education takes the TypeFlag from getSelected. In every case getKey() is what is sent.
        params.put("employee_role", employeeTypeList.get(ns_employeeType.getSelectedIndex()).getKey());
        params.put("id_number", et_ID.getText());
        params.put("address", et_address.getText());
        params.put("phone", et_phone.getText());
        params.put("profession", et_profession.getText());
        params.put("health_certificate", et_jkzID.getText());
        params.put("institution", et_jkzUnit.getText());
        params.put("health_certificate_end_time", tv_jkzEndtime.getText());

        // Update requests carry the record id plus fixed position and employment values of "1".
        if (type == 2)
        {
            params.put("id", bean.getId());

            params.put("position", "1");
            params.put("employment", "1");
        }

        if (ActManager.getTypeFlag(mContext) == Constant.Drug)
        {
            //  药企
            params.put("education", ((DirectoryBean.TypeFlag) ns_education.getSelected()).getKey());
            params.put("major", et_major.getText());
            params.put("school", et_school.getText());
            params.put("qualification_type_flag", qualificationTypeList.get(ns_zyzsType.getSelectedIndex()).getKey());
            params.put("practicing_certificate", et_zyzsID.getText());
            params.put("registration_time", tv_zyzsStarttime.getText());
            params.put("expiration_time", tv_zyzsEndtime.getText());

            params.put("diploma_url", diplomaUrl);
            params.put("qualification_url", qualificationUrl);
            params.put("appointment_url", appointmentUrl);
            // Example: extraAttachmentUrls [a, b] yields extra_attachments[0]=a and
            // extra_attachments[1]=b.
            for (int i = 0; i < extraAttachmentUrls.size(); i++)
            {
                params.put("extra_attachments[" + i + "]", extraAttachmentUrls.get(i));
            }
            // Drug and non-drug accounts both send the health-certificate URL as file_url.
            params.put("file_url", jkzUrl);
        } else
        {
            //  非药企
            params.put("file_url", jkzUrl);
        }

        // type 2 posts to the update URL; any other value posts to the add URL.
        String url = type == 2 ? UrlConstant.employee_update_url : UrlConstant.employee_add_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback()
        {
            @Override
            public void onSuccess(String t)
            {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(t, CommonResp.class);
                // On success the caller receives RESULT_OK and this screen closes. Otherwise the
                // dialog is already dismissed and the server's message is shown, so the form can
                // be submitted again.
                if (commonResp.isResult())
                {
                    setResult(RESULT_OK);
                    finish();
                } else
                {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String t)
            {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * 接收图片list
     */
    private void getAttachments()
    {
        for (int i = 0; i < attachsList.size(); i++)
        {
            AttachBeans attachBeans = attachsList.get(i);
            // Single-file types keep only the first URL of their result.
            if (attachBeans.getType() == 0)//健康照片只要一张
            {
                jkzUrl = attachBeans.getUrls().get(0);
            } else if (attachBeans.getType() == 1)
            {
                diplomaUrl = attachBeans.getUrls().get(0);
            } else if (attachBeans.getType() == 2)
            {
                qualificationUrl = attachBeans.getUrls().get(0);
            } else if (attachBeans.getType() == 3)
            {
                appointmentUrl = attachBeans.getUrls().get(0);
            } else if (attachBeans.getType() == 4)
            {
                // Replaces the previous upload's URLs rather than appending twice. Example: [a]
                // plus a first upload of [b, c] gives [a, b, c]; a retry returning [d] removes b
                // and c, leaving [a, d].
                extraAttachmentUrls.removeAll(lastExtraUploads);
                lastExtraUploads = new ArrayList<>(attachBeans.getUrls());
                extraAttachmentUrls.addAll(lastExtraUploads);
            }
        }
    }

    /**
     * 检查表单数据
     */
    private boolean checkForm()
    {
        // StringUtil.checkNull judges each view, and the first one it flags ends validation with
        // false.
        List<View> views = new ArrayList<>();
        views.add(et_name);
        views.add(et_ID);
        views.add(et_address);
        views.add(et_phone);
        views.add(et_profession);
        views.add(et_jkzID);
        views.add(et_jkzUnit);
        views.add(tv_jkzEndtime);

        for (int i = 0; i < views.size(); i++)
        {
            View v = views.get(i);
            if (StringUtil.checkNull(mContext, v))
            {
                return false;
            }
        }
        // For drug accounts five more fields are added, and the whole list is scanned again.
        if (ActManager.getTypeFlag(mContext) == Constant.Drug)
        {
            views.add(et_major);
            views.add(et_school);
            views.add(et_zyzsID);
            views.add(tv_zyzsStarttime);
            views.add(tv_zyzsEndtime);
            for (int i = 0; i < views.size(); i++)
            {
                View v = views.get(i);
                if (StringUtil.checkNull(mContext, v))
                {
                    return false;
                }
            }
        }

        // Example: a drug account whose qualification type has key 0 may leave tabs 1 to 4 empty;
        // with any other key, every empty tab fails.
        for (int i = 0; i < attachmentAdapter.getCount(); i++)
        {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNoAttachment())
            {
                // 第一个附件必须上传，其余附件仅在执业资格类型不为 0 时才验证
                if (i == 0)
                {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                } else
                {
                    if (((DirectoryBean.TypeFlag) ns_zyzsType.getSelected()).getKey() != 0)
                    {
                        ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops messages still queued, so a pending submit does not run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the fragment of the tab currently shown in
        // attachmentUploadView.
        AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

}

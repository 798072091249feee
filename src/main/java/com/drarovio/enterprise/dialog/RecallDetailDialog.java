/*
 * Shows a form anchored to the bottom of the screen at full width for one recall record: who was
 * recalled, address, contact, sale date, quantities, unit, reason and remark. A caller may hand in
 * an existing ProductRecallDetailBean through initData and a listener through setCallback, then
 * shows the dialog. onCreate binds the views, fills them from that bean and wires the buttons. On
 * confirm the form is checked, the dialog closes, and a fresh bean built from the current view
 * texts goes to the callback, leaving the passed-in bean untouched.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.struct.submission.production.ProductRecallDetailBean;

import java.util.Date;

public class RecallDetailDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.et_address)
    FormEditView etAddress;
    @BindView(R.id.et_contact)
    FormEditView etContact;
    @BindView(R.id.tv_saledate)
    FormTimeView tvSaledate;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_unit)
    FormEditView etUnit;
    @BindView(R.id.et_saleamount)
    FormEditView etSaleamount;
    @BindView(R.id.et_reason)
    FormEditView etReason;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private OnDialogCallBack mCallback;
    private ProductRecallDetailBean mBean;

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    /**
     * The bean is only read in initViews during onCreate, so this must be called before the dialog
     * is first shown; a later call does not refill the fields.
     */
    public void initData(ProductRecallDetailBean bean) {
        this.mBean = bean;
    }

    private Context mContext;

    public RecallDetailDialog(Context context) {
        super(context , R.style.RemarkDialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recall_detail);
        // Binding to the dialog looks views up in its own window, so it has to follow
        // setContentView or the required views are not found.
        ButterKnife.bind(this , this);
        setParams();

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();

        // BOTTOM gravity with MATCH_PARENT width pins the dialog to the bottom edge across the
        // whole width; the changes reach the window only through setAttributes below.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    private void initViews() {
        if (mBean != null) {
            etName.setText(mBean.getName());
            etName.setSelection();
            etAddress.setText(mBean.getAddress());
            etContact.setText(mBean.getContact());
            tvSaledate.setText(mBean.getSaledate());
            etSaleamount.setText(mBean.getSaleamount());
            etUnit.setText(mBean.getUnit());
            etAmount.setText(mBean.getAmount());
            etReason.setText(mBean.getReason());
            etRemark.setText(mBean.getRemark());
        }else{
            tvSaledate.setText(DatetimeUtils.getDateTime());
        }
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvSaledate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded with the date view's current text, and the chosen date is
                // written back as getDateTime(time, false), so reopening starts from the last
                // pick.
                new PickDatetimeUtils(mContext , false , tvSaledate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvSaledate.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                    }
                });
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the button does nothing at all, neither checking nor
                // dismissing; a failed check keeps the dialog open for correction.
                if (mCallback == null) return;
                if (!checkForm()) return;
                dismiss();

                // A new bean is built rather than updating mBean, so the caller receives the
                // edited values separately from the original.
                ProductRecallDetailBean bean = new ProductRecallDetailBean();
                bean.setName(etName.getText());
                bean.setAddress(etAddress.getText());
                bean.setContact(etContact.getText());
                bean.setSaledate(tvSaledate.getText());
                bean.setSaleamount(etSaleamount.getText());
                bean.setUnit(etUnit.getText());
                bean.setAmount(etAmount.getText());
                bean.setReason(etReason.getText());
                bean.setRemark(etRemark.getText());

                mCallback.onCallback(bean);
            }
        });
    }

    /**
     * Checks name, contact, sale amount, unit and amount in that order, stops at the first empty
     * one and toasts its label. Address, sale date, reason and remark may be empty. Example: with
     * name and unit both empty, only the name toast appears.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etName.getText())){
            ToastUtils.showEmpty(mContext,"被召回人"); return false;
        }
        if (TextUtils.isEmpty(etContact.getText())){
            ToastUtils.showEmpty(mContext,"联系电话"); return false;
        }
        if (TextUtils.isEmpty(etSaleamount.getText())){
            ToastUtils.showEmpty(mContext,"销售数量"); return false;
        }
        if (TextUtils.isEmpty(etUnit.getText())){
            ToastUtils.showEmpty(mContext,"规格"); return false;
        }
        if (TextUtils.isEmpty(etAmount.getText())){
            ToastUtils.showEmpty(mContext,"召回数量"); return false;
        }

        return true;
    }
}

/*
 * Shows a centered search dialog, nine tenths of the screen wide, with text fields for a trustee
 * name, a social credit code and a license, plus a start and an end date. initData seeds the five
 * values and setCallback sets the listener before the first show. onCreate loads the values into
 * the views and wires close, the two date pickers and search. Search closes the dialog and passes
 * the five current texts to the callback in the order name, social credit code, license, start
 * date, end date.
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
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

import java.util.Date;

public class SearchForCommissionedDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_trustee_name)
    FormEditView etName;
    @BindView(R.id.et_social_credit_code)
    FormEditView etSocialCreditCode;
    /**
     * This field is bound to R.id.et_license and carries the license value both in and out.
     */
    @BindView(R.id.et_license)
    FormEditView etBatchnumber;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    private String name = "";
    private String socialCreditCode = "";
    private String license = "";
    private String startDate = "";
    private String endDate = "";
    private OnDialogCallBack mCallback;

    public SearchForCommissionedDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
    }

    /**
     * Positions are name, social credit code, license, start date and end date. The three text
     * values map empty or null to ""; the dates fall back to getDateByYear(-1) and getDateTime().
     * A missing position keeps its current value, which starts as "", so initData("x") sets only
     * the name and leaves both dates blank.
     */
    public void initData(String... args) {
        if (args != null && args.length > 0) {
            name = TextUtils.isEmpty(args[0]) ? "" : args[0];
        }
        if (args != null && args.length > 1) {
            socialCreditCode = TextUtils.isEmpty(args[1]) ? "" : args[1];
        }
        if (args != null && args.length > 2) {
            license = TextUtils.isEmpty(args[2]) ? "" : args[2];
        }
        if (args != null && args.length > 3) {
            startDate = TextUtils.isEmpty(args[3]) ? DatetimeUtils.getDateByYear(-1) : args[3];
        }
        if (args != null && args.length > 4) {
            endDate = TextUtils.isEmpty(args[4]) ? DatetimeUtils.getDateTime() : args[4];
        }
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_commossioned_layout);
        ButterKnife.bind(this, this);
        setParams();

        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer math multiplies first: a 720-pixel screen gives 720 * 9 / 10 = 648.
        lp.width = DisplayUtils.getScreenW(mContext) * 9 / 10;

        window.setAttributes(lp);
    }

    /**
     * Runs once from onCreate, so initData calls made after the first show never reach the views.
     */
    private void initViews() {
        etName.setText(name);
        etName.setSelection();
        etSocialCreditCode.setText(socialCreditCode);
        etBatchnumber.setText(license);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each date picker starts at the date its view shows and writes the pick back as
                // getDateTime(time, false).
                new PickDatetimeUtils(mContext , false , tvStartDate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvStartDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PickDatetimeUtils(mContext , false , tvEndDate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvEndDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback check, so with no callback search just
                // dismisses; the field views stay bound and still return their text afterwards.
                dismiss();
                if (mCallback == null) return;
                mCallback.onCallback(etName.getText(), etSocialCreditCode.getText(), etBatchnumber.getText(), tvStartDate.getText(), tvEndDate.getText());
            }
        });
    }

}

/*
 * Shows a centred search dialog for instrument records with name, batch number and manufacturer
 * fields and a start and end date. The three text fields are visible only for the Purchase and
 * Export types. The caller sets the type in the constructor, supplies five starting values through
 * initData and a listener through setCallback, then shows the dialog. onCreate sizes the window,
 * fills the fields and binds the clicks. Only visibility depends on the type: five arguments are
 * always read and five values always sent back.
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
import com.drarovio.enterprise.common.entity.Types;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 器械-搜索
 */

public class SearchForInstrumentDialog extends Dialog {
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_name)
    FormEditView edName;    //名称
    @BindView(R.id.et_batch_number)
    FormEditView edBatchNumber;
    @BindView(R.id.et_manufacturer)
    FormEditView edManufacturer;    //生产企业
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;    //开始日期
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;    //结束日期
    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    private int mType;
    private OnDialogCallBack mCallback;
    /**
     * initData must always supply five values, namely name, batch number, manufacturer, start date
     * and end date, whatever the type, because initViews reads all five. Fewer values throw an
     * index error.
     */
    private List<String> listArgs = new ArrayList<>();


    public SearchForInstrumentDialog(Context context, int Type) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mType = Type;
    }


    public void initData(String... args) {
        this.listArgs = Arrays.asList(args);
    }


    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_instrument_layout);
        // The content view goes first since binding searches the window, and everything after uses
        // the bound fields.
        ButterKnife.bind(this, this);

        // 设置参数
        setParams();

        // 初始化数据
        initViews();

        // Listener
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1440-pixel-wide screen gives 1440 * 9 / 10 = 1296 pixels.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        String name = listArgs.get(0);
        String batchNumber = listArgs.get(1);
        String manufacturer = listArgs.get(2);
        String startDate = listArgs.get(3);
        String endDate = listArgs.get(4);

        // For other types the three text values are read but never written into the fields, which
        // are removed from the layout.
        if (mType == Types.InstrumentTypes.Purchase || mType == Types.InstrumentTypes.Export) {
            edName.setVisibility(View.VISIBLE);
            edBatchNumber.setVisibility(View.VISIBLE);
            edManufacturer.setVisibility(View.VISIBLE);
            edName.setText(name);
            edBatchNumber.setText(batchNumber);
            edManufacturer.setText(manufacturer);
        } else {
            edName.setVisibility(View.GONE);
            edBatchNumber.setVisibility(View.GONE);
            edManufacturer.setVisibility(View.GONE);
        }

        // Null or empty dates fall back to DatetimeUtils defaults; other text is kept as given.
        tvStartDate.setText(TextUtils.isEmpty(startDate) ? DatetimeUtils.getDateByYear(-1) : startDate);
        tvEndDate.setText(TextUtils.isEmpty(endDate) ? DatetimeUtils.getDateTime() : endDate);
    }

    /**
     * Listener
     */
    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the field's current text and writes the picked date back,
                // formatted by DatetimeUtils.getDateTime.
                new PickDatetimeUtils(mContext, false, tvStartDate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvStartDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PickDatetimeUtils(mContext, false, tvEndDate.getText()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, even when no callback is set.
                dismiss();
                if (null == mCallback) return;

                // Always sends five values in initData's order. For types with hidden fields, the
                // three text values are whatever those fields hold, since initViews did not set
                // them.
                mCallback.onCallback(edName.getText(),
                        edBatchNumber.getText(),
                        edManufacturer.getText(),
                        tvStartDate.getText(),
                        tvEndDate.getText());
            }
        });

    }
}

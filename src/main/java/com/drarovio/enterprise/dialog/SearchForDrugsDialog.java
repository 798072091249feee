/*
 * Shows a centred search dialog for drug records whose fields depend on the type given to the
 * constructor. For the Purchase and Sale types it offers name, batch number and manufacturer text
 * fields plus a date range; for any other type it offers only the date range. The caller passes
 * starting values through initData and a listener through setCallback, then shows the dialog;
 * onCreate sizes the window, fills the fields and binds the clicks. The same type test decides
 * both how many arguments initViews reads and how many values Search passes back.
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
 * 药品-搜索
 */

public class SearchForDrugsDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_name)
    FormEditView edName;    //药品名称
    @BindView(R.id.et_batch_number)
    FormEditView edBatchNumber;    //药品批号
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
     * For Purchase and Sale, initData must supply five values in the order name, batch number,
     * manufacturer, start date, end date. For other types it must supply two: start date, then end
     * date. Fewer values make initViews throw an index error.
     */
    private List<String> listArgs = new ArrayList<>();


    public SearchForDrugsDialog(Context context, int Type) {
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
        setContentView(R.layout.dialog_search_for_drugs_layout);
        // Views are looked up in the window, so the content view is set before binding; initViews
        // and bindListeners use the bound fields and run after it.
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
        // Integer arithmetic: on a 720-pixel-wide screen, 720 * 9 / 10 gives 648 pixels.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        String name = "";
        String batchNumber = "";
        String manufacturer = "";
        String startDate = "";
        String endDate = "";

        // Example: with type Sale and initData("", "B1", "", "", ""), the three text fields are
        // shown, the batch number reads B1, and both dates take their defaults.
        if (mType == Types.DrugTypes.Purchase || mType == Types.DrugTypes.Sale) {
            name = listArgs.get(0);
            batchNumber = listArgs.get(1);
            manufacturer = listArgs.get(2);
            startDate = listArgs.get(3);
            endDate = listArgs.get(4);
            edName.setVisibility(View.VISIBLE);
            edBatchNumber.setVisibility(View.VISIBLE);
            edManufacturer.setVisibility(View.VISIBLE);
            edName.setText(name);
            edBatchNumber.setText(batchNumber);
            edManufacturer.setText(manufacturer);
        } else {
            startDate = listArgs.get(0);
            endDate = listArgs.get(1);
            // GONE removes these fields from the layout, so only the date rows remain; their text
            // is not set.
            edName.setVisibility(View.GONE);
            edBatchNumber.setVisibility(View.GONE);
            edManufacturer.setVisibility(View.GONE);
        }

        // Null or empty dates are replaced by DatetimeUtils defaults; any other text is shown
        // unchanged.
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
                // Each tap builds a fresh picker seeded with the field's current text and writes
                // the picked date back, formatted by DatetimeUtils.getDateTime.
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
                // Dismissal precedes the null check, so the dialog closes even when no callback
                // was set.
                dismiss();
                if (null == mCallback) return;
                // The number of values matches what initData took for the same type: five in
                // initData's order for Purchase and Sale, otherwise only start and end dates.
                if (mType == Types.DrugTypes.Purchase || mType == Types.DrugTypes.Sale) {
                    mCallback.onCallback(edName.getText(),
                            edBatchNumber.getText(),
                            edManufacturer.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText());
                } else {
                    mCallback.onCallback(tvStartDate.getText(), tvEndDate.getText());
                }
            }
        });

    }
}

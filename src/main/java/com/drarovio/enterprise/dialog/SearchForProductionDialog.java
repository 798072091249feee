/*
 * Shows a centered search dialog whose visible form fields and expected values depend on the
 * SearchProductType given at construction. Callers pass the current filter values to initData as
 * one flat string list. onCreate binds the views, sizes the window, fills and shows or hides the
 * fields for the type, then attaches the listeners. The start and end dates fall back to
 * DatetimeUtils defaults when empty, and every date field opens a picker that writes the chosen
 * date back. Pressing search closes the dialog and hands the field texts to the OnDialogCallBack
 * in the same order initData reads them for that type.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 查询生产相关界面搜索条件的对话框
 */
public class SearchForProductionDialog extends Dialog {

    /**
     * Used for the screen-width lookup in setParams and for building each PickDatetimeUtils
     * picker.
     */
    private Context mContext;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.et_spec)
    FormEditView etSpec;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.tv_product_date)
    FormTimeView tvProductDate;
    @BindView(R.id.et_supplyname)
    FormEditView etSupplyname;
    @BindView(R.id.et_buyname)
    FormEditView etBuyname;
    @BindView(R.id.tv_complaint_date)
    FormTimeView tvComplaintDate;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;
    /**
     * Chooses both the field layout in initViews and the set of values sent by the search button;
     * it never changes after construction.
     */
    private SearchProductType mType;
    /**
     * Set from the list in initViews; an empty or null value makes the date views show the
     * DatetimeUtils defaults instead.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * Holds the filter values by position and starts empty, so initData must supply enough values
     * for mType before the dialog is first shown, or initViews throws IndexOutOfBoundsException at
     * the first missing index.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Each constant picks one field set. The three PurIns types use name, spec and supplier.
     * ProHis1, ProHis2 and CommissionedDetail use name and spec. FactoryIns and Unqualified add
     * batch number. Sale adds batch and buyer. Complaint adds batch, product date and complaint
     * date. Recall adds batch and product date. Every type ends with a start date and an end date.
     */
    public enum SearchProductType {
        PurIns1, PurIns2, PurIns3, ProHis1, ProHis2, FactoryIns, Unqualified, Sale, Complaint, Recall, CommissionedDetail
    }

    /**
     * Only stores the type; the views are built on first show, when initViews reads mType.
     */
    public SearchForProductionDialog(Context context, SearchProductType type) {
        super(context, R.style.CommonDialogStyle);

        this.mContext = context;
        this.mType = type;
    }

    /**
     * Replaces the whole list with a fixed-size list over args, in the order: name, the type's own
     * fields, start date, end date. Sale, for example, expects six values: name, spec, batch,
     * buyer, start, end. The values are read only in onCreate, so a call made after the first show
     * does not change the views.
     */
    public void initData(String... args) {
        list = Arrays.asList(args);
    }

    /**
     * Optional receiver of the search values; when it is null, search only closes the dialog.
     */
    private OnDialogCallBack mCallback;

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up by id in
        // the window's view tree.
        setContentView(R.layout.dialog_search_for_production_layout);

        ButterKnife.bind(this, this);

        setParams();

        initViews();

        bindListeners();
    }


    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 90% of the screen, with the multiply done before the integer divide: a 1080
        // px screen gives 1080 * 9 / 10 = 972 px.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {

        // Index 0 is the name for every type; only the PurIns branches change the name field's
        // title, so the other types keep the layout's title.
        etName.setText(list.get(0));
        if (mType == SearchProductType.PurIns1) {
            etName.setTitle(R.string.food_material_name);
            // Every branch sets the visibility of all six optional fields, so no type depends on
            // the visibility another type left behind.
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.GONE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.VISIBLE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格、供应单位
            etSpec.setText(list.get(1));
            etSupplyname.setText(list.get(2));
            // For the PurIns types, indices 3 and 4 hold the dates, so the list needs five values.
            mStartDate = list.get(3);
            mEndDate = list.get(4);
        } else if (mType == SearchProductType.PurIns2) {
            etName.setTitle(R.string.food_about_name);
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.GONE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.VISIBLE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格、供应单位
            etSpec.setText(list.get(1));
            etSupplyname.setText(list.get(2));
            mStartDate = list.get(3);
            mEndDate = list.get(4);
        } else if (mType == SearchProductType.PurIns3) {
            etName.setTitle(R.string.food_additive_name);
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.GONE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.VISIBLE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格、供应单位
            etSpec.setText(list.get(1));
            etSupplyname.setText(list.get(2));
            mStartDate = list.get(3);
            mEndDate = list.get(4);
        } else if (mType == SearchProductType.ProHis1 || mType == SearchProductType.ProHis2 || mType == SearchProductType.CommissionedDetail) {
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.GONE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.GONE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格
            etSpec.setText(list.get(1));
            mStartDate = list.get(2);
            mEndDate = list.get(3);
        } else if (mType == SearchProductType.FactoryIns) {
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.VISIBLE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.GONE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格、批号
            etSpec.setText(list.get(1));
            etBatchnumber.setText(list.get(2));
            mStartDate = list.get(3);
            mEndDate = list.get(4);
        } else if (mType == SearchProductType.Unqualified) {
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.VISIBLE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.GONE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格、批号
            etSpec.setText(list.get(1));
            etBatchnumber.setText(list.get(2));
            mStartDate = list.get(3);
            mEndDate = list.get(4);
        } else if (mType == SearchProductType.Sale) {
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.VISIBLE);
            tvProductDate.setVisibility(View.GONE);
            etSupplyname.setVisibility(View.GONE);
            etBuyname.setVisibility(View.VISIBLE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格
            etSpec.setText(list.get(1));
            etBatchnumber.setText(list.get(2));
            etBuyname.setText(list.get(3));
            // Sale reads the buyer at index 3, so its dates are at indices 4 and 5 and it needs
            // six values.
            mStartDate = list.get(4);
            mEndDate = list.get(5);
        } else if (mType == SearchProductType.Complaint) {
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.VISIBLE);
            tvProductDate.setVisibility(View.VISIBLE);
            etSupplyname.setVisibility(View.GONE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.VISIBLE);
            // 规格
            etSpec.setText(list.get(1));
            etBatchnumber.setText(list.get(2));
            // The product and complaint dates are copied straight from the list with no default;
            // Complaint needs seven values, with its range dates at indices 5 and 6.
            tvProductDate.setText(list.get(3));
            tvComplaintDate.setText(list.get(4));
            mStartDate = list.get(5);
            mEndDate = list.get(6);
        } else if (mType == SearchProductType.Recall) {//召回
            etSpec.setVisibility(View.VISIBLE);
            etBatchnumber.setVisibility(View.VISIBLE);
            tvProductDate.setVisibility(View.VISIBLE);
            etSupplyname.setVisibility(View.GONE);
            etBuyname.setVisibility(View.GONE);
            tvComplaintDate.setVisibility(View.GONE);
            // 规格
            etSpec.setText(list.get(1));
            etBatchnumber.setText(list.get(2));
            // Recall shows the product date but not the complaint date, so its range dates are at
            // indices 4 and 5.
            tvProductDate.setText(list.get(3));
            mStartDate = list.get(4);
            mEndDate = list.get(5);
        }
        // These two views are filled for every type. An empty or null start date falls back to
        // DatetimeUtils.getDateByYear(-1), and an empty or null end date falls back to
        // DatetimeUtils.getDateTime().
        tvStartDate.setText(TextUtils.isEmpty(mStartDate) ? DatetimeUtils.getDateByYear(-1) : mStartDate);
        tvEndDate.setText(TextUtils.isEmpty(mEndDate) ? DatetimeUtils.getDateTime() : mEndDate);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvProductDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker that starts at the field's current text, then writes the chosen
                // date back, formatted by DatetimeUtils.getDateTime(millis, false). The other
                // three date fields repeat this pattern on their own view.
                new PickDatetimeUtils(mContext, false, tvProductDate.getText())
                        .showDialog(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvProductDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                            }
                        });
            }
        });

        tvComplaintDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PickDatetimeUtils(mContext, false, tvComplaintDate.getText())
                        .showDialog(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvComplaintDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                            }
                        });
            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PickDatetimeUtils(mContext, false, tvStartDate.getText())
                        .showDialog(new OnTimeSelectListener() {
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
                new PickDatetimeUtils(mContext, false, tvEndDate.getText())
                        .showDialog(new OnTimeSelectListener() {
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
                // The dialog closes first, so it is dismissed even when no callback is set, and
                // the callback runs after dismissal.
                dismiss();
                if (mCallback == null) return;
                // Each branch sends only the fields its type shows, in the same order initData
                // reads them for that type, so a caller can pass the values back to initData
                // unchanged.
                if (mType == SearchProductType.PurIns1 || mType == SearchProductType.PurIns2 || mType == SearchProductType.PurIns3) {
                    mCallback.onCallback(
                            etName.getText(),
                            etSpec.getText(),
                            etSupplyname.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText()
                    );
                } else if (mType == SearchProductType.ProHis1 || mType == SearchProductType.ProHis2 || mType == SearchProductType.CommissionedDetail) {
                    mCallback.onCallback(
                            etName.getText(),
                            etSpec.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText()
                    );
                } else if (mType == SearchProductType.FactoryIns || mType == SearchProductType.Unqualified) {
                    mCallback.onCallback(
                            etName.getText(),
                            etSpec.getText(),
                            etBatchnumber.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText()
                    );
                } else if (mType == SearchProductType.Sale) {
                    mCallback.onCallback(
                            etName.getText(),
                            etSpec.getText(),
                            etBatchnumber.getText(),
                            etBuyname.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText()
                    );
                } else if (mType == SearchProductType.Complaint) {
                    mCallback.onCallback(
                            etName.getText(),
                            etSpec.getText(),
                            etBatchnumber.getText(),
                            tvProductDate.getText(),
                            tvComplaintDate.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText()
                    );
                } else if (mType == SearchProductType.Recall) {
                    mCallback.onCallback(
                            etName.getText(),
                            etSpec.getText(),
                            etBatchnumber.getText(),
                            tvProductDate.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText()
                    );
                }

            }
        });
    }

}

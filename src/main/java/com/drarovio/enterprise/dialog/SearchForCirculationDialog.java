/*
 * Shows a centered search dialog, nine tenths of the screen wide, that holds a start date and an
 * end date picked from a date picker. The caller seeds the two dates with initData and sets a
 * listener with setCallback before showing. onCreate copies the seeded strings into the views and
 * wires the buttons. Search closes the dialog and passes the two date texts, start first, to the
 * callback.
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
import com.drarovio.enterprise.common.view.FormTimeView;

import java.util.Date;

public class SearchForCirculationDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    private String startDate = "";
    private String endDate = "";
    private OnDialogCallBack mCallback;

    public SearchForCirculationDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
    }

    /**
     * Argument 0 seeds the start date and argument 1 the end date; an empty or null value falls
     * back to DatetimeUtils.getDateByYear(-1) or getDateTime(). A missing argument leaves its
     * field at "", so initData() with no arguments shows two blank dates, while initData("", "")
     * shows both defaults.
     */
    public void initData(String... args) {
        if (args != null && args.length > 0) {
            startDate = TextUtils.isEmpty(args[0]) ? DatetimeUtils.getDateByYear(-1) : args[0];
        }
        if (args != null && args.length > 1) {
            endDate = TextUtils.isEmpty(args[1]) ? DatetimeUtils.getDateTime() : args[1];
        }
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_circulation_layout);
        ButterKnife.bind(this, this);
        setParams();

        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 9 / 10 = 972, whereas computing 9 / 10 first would give 0.
        lp.width = DisplayUtils.getScreenW(mContext) * 9 / 10;

        window.setAttributes(lp);
    }

    /**
     * Runs once from onCreate, so values passed to initData after the first show are not
     * displayed.
     */
    private void initViews() {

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
                // The picker opens on the date currently shown and writes the pick back as
                // getDateTime(time, false); the end-date picker below works the same way.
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
                // Dismiss comes first, so the dialog closes even when no callback is set; the date
                // texts are read afterwards, which works because the view fields stay bound.
                dismiss();
                if (mCallback == null) return;
                mCallback.onCallback(tvStartDate.getText(), tvEndDate.getText());
            }
        });
    }

}

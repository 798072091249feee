/*
 * A form row with a title and a NiceSpinner. setList fills the spinner through an ArrayAdapter,
 * and getSelected maps the spinner's index back into that same list. getSelected needs setList to
 * have run first, because mList is null until then. The title is styled from the view's own
 * styleable.
 */
package com.drarovio.enterprise.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.view.nicespinner.NiceSpinner;

import java.util.List;

public class FormSpinnerView extends LinearLayout {
    private TextView titleView;
    private NiceSpinner contentView;


    private Context mContext;
    private List<?> mList;

    public FormSpinnerView(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c;


        initViews();
        initAttrs(attrs);
    }

    private void initViews() {
        inflate(mContext, R.layout.form_spinnerview_layout, this);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    private void initAttrs(AttributeSet attrs) {
        // Only title attributes are read. The spinner's look comes from its layout.
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.FormSpinnerView);
        String title = t.getString(R.styleable.FormSpinnerView_formTitle);
        int textColor = t.getColor(R.styleable.FormSpinnerView_formTitleColor, ContextCompat.getColor(mContext, R.color.Textgray));
        // Read as whole pixels, then applied with COMPLEX_UNIT_PX so it is not scaled again.
        float textSize = t.getDimensionPixelSize(R.styleable.FormSpinnerView_formTitleSize, DisplayUtils.sp2px(mContext, 15));
        int textWidth = t.getDimensionPixelSize(R.styleable.FormSpinnerView_formTitleMinWidth, 0);
        t.recycle();

        titleView.setText(StringUtil.getString(title));
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        titleView.setMinWidth(textWidth);
        titleView.setMinimumWidth(textWidth);
        titleView.setMinHeight(0);
        titleView.setMinimumHeight(0);
    }

    /**
     * 必须设置List,后面才能获取正确下标
     */
    public void setList(List<?> list) {
        this.mList = list;
        // Each item is shown through simple_spinner_item, which displays its string form.
        ArrayAdapter<?> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, list);
        contentView.setAdapter(adapter);
    }

    public void setSelectedIndex(int index) {
        // The index is a position in the list given to setList.
        contentView.setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return contentView.getSelectedIndex();
    }

    public Object getSelected() {
        // With a list of A, B, C and index 1 this returns B.
        return mList.get(getSelectedIndex());
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // The listener is passed straight to the spinner.
        contentView.setOnItemSelectedListener(listener);
    }
}

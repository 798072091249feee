/*
 * Shows one cosmetics sampling record. The JSON string from the intent extra is parsed into
 * SamInsCosmeticsBean, each field is written into its FormTextView row, and the back button closes
 * the screen.
 */
package com.drarovio.enterprise.ui.samplinginspection;

import android.view.View;
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.check.SamInsCosmeticsBean;

/**
 * 化妆品抽检记录详情：extra "content" 为列表中该条记录的原始 JSON
 */
public class CosmeticsSamplingHistoryDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cosmetics_sampling_history_detail;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.title_samins_detail);
        // Parsing happens once in initData, so the page shows the record as it was passed and is
        // not refreshed afterwards.
        SamInsCosmeticsBean bean = JsonUtils.parseObject(getIntent().getStringExtra("content"), SamInsCosmeticsBean.class);
        show(R.id.item_enterprise_name, bean.getEnterprise_name());
        show(R.id.item_sample_name, bean.getSample_name());
        show(R.id.item_sample_batchno, bean.getSample_batchno());
        show(R.id.item_sample_spec, bean.getSample_spec());
        show(R.id.item_sample_manufacturer, bean.getSample_manufacturer());
        show(R.id.item_subbureau_name, bean.getSub_bureau_name());
        show(R.id.item_result, bean.getResult());
        show(R.id.item_time, bean.getLog_time());
    }

    @Override
    public void bindListener() {
        // The base listeners are bound first, then the back button is wired straight to finish
        // rather than to onBackPressed.
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up the view by id and casts it to FormTextView, so every id passed in must belong to a
     * FormTextView in this layout or the cast fails with ClassCastException.
     */
    private void show(int id, String text) {
        ((FormTextView) findViewById(id)).setText(text);
    }
}

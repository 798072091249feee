/*
 * Shows supervision-inspection records, one card per record, each holding two nested lists and a
 * photo strip. onBindViewHolder casts the inherited mList entry to SupervisionHistoryInfo and
 * fills the header text fields. It then derives three views of the record through the private
 * helpers: getContents builds the non-extra check items and attaches their item photos, feedback
 * text and feedback photos; getExtras parses the extra check item's JSON result; getPhotos keeps
 * photos tied to no item or feedback. The two ids on each photo attachment decide which of these
 * places it can land in. Taps on the card or on any nested content row report the card's current
 * adapter position through mClickListener.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

/*
        监督检查记录
 */
public class SupervisionListAdapter extends BaseRecyclerViewAdapter {
    public SupervisionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the card to parent itself.
        return new HistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.supervision_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        HistoryHolder holder = (HistoryHolder) viewHolder;

        final SupervisionHistoryInfo info = (SupervisionHistoryInfo) mList.get(position);

        // Status is appended in parentheses, e.g. title "S" with status "open" shows "S(open)".
        holder.itemTitle.setText(info.getSupervision_title()+"("+info.getStatus()+")");
        holder.itemTime.setText(info.getStart_time());
        // getManagers returns "" for a null or empty manager list, so the field stays visible but
        // blank.
        holder.itemManager.setText(getManagers(info.getSupervision_result_manager_beans()));

        // Visibility is set in both branches because holders are recycled; otherwise a field
        // hidden for one record would stay hidden for the next. The phone field below follows the
        // same rule.
        if(TextUtils.isEmpty(info.getAttendant())){
            holder.itemAttendant.setVisibility(View.GONE);
        }else{
            holder.itemAttendant.setVisibility(View.VISIBLE);
            holder.itemAttendant.setText(info.getAttendant());
        }
        if(TextUtils.isEmpty(info.getPhone())){
            holder.itemAttendantPhone.setVisibility(View.GONE);
        }else{
            holder.itemAttendantPhone.setVisibility(View.VISIBLE);
            holder.itemAttendantPhone.setText(info.getPhone());
        }
        holder.itemResult.setText(info.getResult());

        // 监督检查内容列表
        SupervisionListDetailAdapter adapter = new SupervisionListDetailAdapter(mContext);
        // A fresh inner adapter is made on every bind, so it never carries items from the record
        // this holder showed before.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                if (mClickListener == null) return;
                // getAdapterPosition is read at tap time, so the reported index follows inserts or
                // removals made after binding; it can be RecyclerView.NO_POSITION (-1) while the
                // card is being removed.
                mClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        adapter.setList(getContents(info));

        holder.itemContentRV.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list moves with the outer list rather than
        // scrolling on its own. Fixed size is off because the item count differs per record.
        holder.itemContentRV.setNestedScrollingEnabled(false);
        holder.itemContentRV.setHasFixedSize(false);
        holder.itemContentRV.setAdapter(adapter);

        // 额外的检查项
        holder.itemExtraLayout.setVisibility(getExtras(info).size() == 0 ? View.GONE : View.VISIBLE);
        // getExtras is evaluated again here for the same record, so it yields the same items that
        // decided the section's visibility above.
        SupervisionListExtraAdapter extraAdapter = new SupervisionListExtraAdapter(mContext);
        extraAdapter.setList(getExtras(info));
        holder.itemExtraRV.setLayoutManager(new LinearLayoutManager(mContext));
        holder.itemExtraRV.setNestedScrollingEnabled(false);
        holder.itemExtraRV.setHasFixedSize(false);
        holder.itemExtraRV.setAdapter(extraAdapter);

        // 检查图片记录
        final ArrayList<String> imgs = getPhotos(info);
        holder.itemImgs.setList(imgs);
        holder.itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new PhotoViewPicker.Builder(mContext, imgs).build();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener == null) return;
                mClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    class HistoryHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_time)
        FormTextView itemTime;
        @BindView(R.id.item_manager)
        FormTextView itemManager;
        @BindView(R.id.item_attendant)
        FormTextView itemAttendant;
        @BindView(R.id.item_result)
        FormTextView itemResult;
        @BindView(R.id.item_content)
        RecyclerView itemContentRV;
        @BindView(R.id.item_extraLayout)
        LinearLayout itemExtraLayout;
        @BindView(R.id.item_extra)
        RecyclerView itemExtraRV;
        @BindView(R.id.item_imgs)
        MultiImageView itemImgs;
        @BindView(R.id.item_attendant_phone)
        FormTextView itemAttendantPhone;

        public HistoryHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 组装接口返回的检查人员，拼接成字符串
     */
    private String getManagers(List<SupervisionHistoryInfo.ManagerInfo> managerInfos) {
        // Starts empty, and the first name is assigned without a comma, so names "A", "B", "C"
        // give "A,B,C" and a null or empty list gives "".
        String managerNames = "";
        int size = managerInfos == null ? 0 : managerInfos.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                managerNames = managerInfos.get(i).getManager_name();
            } else {
                managerNames += "," + managerInfos.get(i).getManager_name();
            }
        }
        return managerNames;
    }

    /**
     * 组装接口返回的检查记录列表，添加图片和反馈信息
     */
    private List<SupervisionHistoryInfo.DetailInfo> getContents(SupervisionHistoryInfo supervisionHistoryInfo) {
        // details is dereferenced without a null check, so the record must carry a detail list,
        // possibly an empty one.
        List<SupervisionHistoryInfo.DetailInfo> details = supervisionHistoryInfo.getSupervision_result_detail_beans();
        List<SupervisionHistoryInfo.DetailInfo> contents = new ArrayList<>();

        // Extra items are left out here; getExtras handles the first of them separately.
        for (int i = 0; i < details.size(); i++) {
            // 剔除额外的检查项
            if (!details.get(i).is_extra()) {
                contents.add(details.get(i));
            }
        }


        //将属于检查项（非反馈）的图片添加到对应的检查项中
        List<SupervisionHistoryInfo.AttachmentInfo> list = supervisionHistoryInfo.getSupervision_result_attachment_beans();
        // For each non-extra item, a photo attachment matches when its detail id, parsed from
        // text, equals the item id and it has no feedback id. Each match overwrites the previous
        // one, so with two matching photos the item keeps the second URL. Integer.parseInt throws
        // NumberFormatException on a non-numeric detail id.
        for (int i = 0; i < contents.size(); i++) {
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                if (list.get(j).isIs_photo() &&
                        list.get(j).getSupervision_result_detail_id() != null &&
                        Integer.parseInt(list.get(j).getSupervision_result_detail_id()) == contents.get(i).getId() &&
                        list.get(j).getSupervision_result_detail_feedback_id() == null
                        ) {
                    contents.get(i).setContent_photo(list.get(j).getFile_url());
                }
            }
        }

        // Feedback text and feedback photos are attached only when the feedback list is non-empty.
        // That list must not be null, because size() is called on it directly.
        if (supervisionHistoryInfo.getSupervision_result_detail_feedback_beans().size() != 0) {
            List<SupervisionHistoryInfo.FeedbackInfo> feedbacks = supervisionHistoryInfo.getSupervision_result_detail_feedback_beans();
            for (int i = 0; i < contents.size(); i++) {
                for (int j = 0; j < feedbacks.size(); j++) {
                    // As with photos, a later feedback for the same item replaces the text of an
                    // earlier one.
                    if (contents.get(i).getId() == feedbacks.get(j).getSupervision_result_detail_id()) {
                        contents.get(i).setReflection(feedbacks.get(j).getContent());
                    }
                }
                // Here a photo attachment with this detail id qualifies only if it also has a
                // feedback id; the last match is kept.
                for (int k = 0; k < (list == null ? 0 : list.size()); k++) {
                    if (list.get(k).isIs_photo() &&
                            list.get(k).getSupervision_result_detail_id() != null &&
                            Integer.parseInt(list.get(k).getSupervision_result_detail_id()) == contents.get(i).getId() &&
                            list.get(k).getSupervision_result_detail_feedback_id() != null
                            ) {
                        contents.get(i).setReflection_photo(list.get(k).getFile_url());
                    }
                }
            }
        }
        return contents;
    }

    /**
     * 解析第一个额外检查项中的额外记录
     */
    private List<SupervisionHistoryInfo.ExtraInfo> getExtras(SupervisionHistoryInfo supervisionHistoryInfo) {
        // Scans in list order and stops at the first extra item; any further extra items are
        // ignored.
        List<SupervisionHistoryInfo.DetailInfo> list = supervisionHistoryInfo.getSupervision_result_detail_beans();
        SupervisionHistoryInfo.DetailInfo info = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_extra()) {
                info = list.get(i);
                break;
            }
        }

        List<SupervisionHistoryInfo.ExtraInfo> extras = new ArrayList<>();
        // The result is parsed only when JsonUtils reports it as a JSON array. Otherwise, or when
        // there is no extra item, the empty list is returned and the extra section is hidden.
        if (info != null && JsonUtils.IsJSONArray(info.getResult())) {
            extras = JsonUtils.parseArray(info.getResult(), SupervisionHistoryInfo.ExtraInfo.class);
        }

        return extras;
    }

    /**
     * 获取不属于检查项和反馈的照片
     */
    private ArrayList<String> getPhotos(SupervisionHistoryInfo supervisionHistoryInfo) {
        ArrayList<String> photos = new ArrayList<>();
        List<SupervisionHistoryInfo.AttachmentInfo> list = supervisionHistoryInfo.getSupervision_result_attachment_beans();

        // A null attachment list yields an empty photo list.
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            SupervisionHistoryInfo.AttachmentInfo info = list.get(i);
            // Photos carrying a detail id or a feedback id are excluded here; getContents places
            // those on matching check items instead.
            if (info.isIs_photo() &&
                    info.getSupervision_result_detail_id() == null &&
                    info.getSupervision_result_detail_feedback_id() == null
                    ) {
                photos.add(list.get(i).getFile_url());
            }
        }
        return photos;
    }
}

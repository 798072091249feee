/*
 * Shows employee records, one card per EmployeeBean in the base adapter's list, filling the text
 * fields of the bound ViewHolder and an image strip of that employee's attachments.
 * onBindViewHolder reads the bean at the position, then shows or hides the extra block based on
 * the enterprise type flag, then hands getAttachs' list to the image view. Tapping an image opens
 * PhotoViewPicker over getAttachUrls, which is built from the same getAttachs call, so image
 * indexes and URL indexes line up. Taps and long presses on the whole row go to the shared
 * mClickListener with codes 1 and 2.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.EmployeeBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListAdapter extends BaseRecyclerViewAdapter {

    public EmployeeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView itself adds the item view to
        // parent.
        return new EmployeeListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_employee, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final EmployeeListAdapter.ViewHolder holder = (EmployeeListAdapter.ViewHolder) baseHolder;
        // mList holds untyped items; anything other than an EmployeeBean here throws
        // ClassCastException.
        final EmployeeBean bean = (EmployeeBean) mList.get(position);
        holder.employeeName.setText(bean.getName());
        holder.gender.setText(bean.getGender());
        holder.employeeType.setText(bean.getRole());
        holder.IDNumber.setText(bean.getId_number());
        holder.address.setText(bean.getAddress());
        holder.phone.setText(bean.getPhone());
        holder.profession.setText(bean.getProfession());
        holder.jkzID.setText(bean.getHealth_certificate());
        holder.jkzUnit.setText(bean.getInstitution());
        holder.jkzEndtime.setText(bean.getHealth_certificate_end_time());

        // drug enterprises show the extra qualification fields
        if (ActManager.getTypeFlag(mContext) == Constant.Drug) {
            // Only this branch fills the extra fields. In the other branch, a recycled row keeps
            // its old text in them, but the block is hidden under GONE.
            holder.layoutFordrug.setVisibility(View.VISIBLE);
            holder.education.setText(bean.getEducation());
            holder.major.setText(bean.getMajor());
            holder.school.setText(bean.getSchool());
            holder.zyzsType.setText(bean.getQualification_Type());
            holder.zyzsID.setText(bean.getPracticing_certificate());
            holder.zyzsStarttime.setText(bean.getRegistration_time());
            holder.zyzsEndtime.setText(bean.getExpiration_time());
        } else {
            holder.layoutFordrug.setVisibility(View.GONE);
        }

        // The list is rebuilt on every bind, so it reflects the current bean's URLs.
        holder.imgs.setList(getAttachs(bean));
        holder.imgs.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position here is the tapped image's index in the attachment list, used as the
                // viewer's start page. getAttachUrls repeats the same merge order, so image 2 in
                // the strip opens URL 2.
                new PhotoViewPicker.Builder(EmployeeListAdapter.this.mContext, getAttachUrls(bean)).setStartPosition(position).build();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // getAdapterPosition is read at tap time rather than capturing the bind
                    // position, which can be stale after items are inserted or removed; code 1
                    // marks a plain tap.
                    mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire; code 2 marks the long press.
                return true;
            }
        });
    }

    /**
     * Field names must match the binding class, which assigns them by name; the IDs here match the
     * IDs looked up there.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.layout_fordrug)
        LinearLayout layoutFordrug;
        @BindView(R.id.name)
        FormTextView employeeName;
        @BindView(R.id.gender)
        FormTextView gender;
        @BindView(R.id.employee_type)
        FormTextView employeeType;
        @BindView(R.id.id_number)
        FormTextView IDNumber;
        @BindView(R.id.address)
        FormTextView address;
        @BindView(R.id.phone)
        FormTextView phone;

        @BindView(R.id.tv_duty)
        FormTextView profession;
        @BindView(R.id.tv_jkzID)
        FormTextView jkzID;
        @BindView(R.id.tv_jkzUnit)
        FormTextView jkzUnit;
        @BindView(R.id.tv_jkzEndtime)
        FormTextView jkzEndtime;

        @BindView(R.id.tv_education)
        FormTextView education;
        @BindView(R.id.tv_major)
        FormTextView major;
        @BindView(R.id.tv_school)
        FormTextView school;
        @BindView(R.id.tv_zyzsType)
        FormTextView zyzsType;
        @BindView(R.id.tv_zyzsID)
        FormTextView zyzsID;
        @BindView(R.id.tv_zyzsStarttime)
        FormTextView zyzsStarttime;
        @BindView(R.id.tv_zyzsEndtime)
        FormTextView zyzsEndtime;

        @BindView(R.id.item_imgs)
        MultiImageView2 imgs;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 附件类型：健康证、毕业证、执业资格证、人员任命文件、其他
     * 需要将所有附件合并为一个list
     *
     * @param bean 人员信息
     * @return 合并后的List
     */
    private List<AttachInfo> getAttachs(EmployeeBean bean) {
        // The order is fixed: the four single URLs in the order checked below, then every extra
        // attachment. For example, a bean with a file URL, no diploma, a qualification URL, no
        // appointment and two extras gives four entries, and index 2 is the first extra.
        List<AttachInfo> list = new ArrayList<>();
        // TextUtils.isEmpty treats null and empty alike, so a missing URL adds no entry.
        if (!TextUtils.isEmpty(bean.getFile_url())) {
            list.add(new AttachInfo("健康证", bean.getFile_url()));
        }
        if (!TextUtils.isEmpty(bean.getDiploma_url())) {
            list.add(new AttachInfo("毕业证", bean.getDiploma_url()));
        }
        if (!TextUtils.isEmpty(bean.getQualification_url())) {
            list.add(new AttachInfo("执业资格证", bean.getQualification_url()));
        }
        if (!TextUtils.isEmpty(bean.getAppointment_url())) {
            list.add(new AttachInfo("人员任命文件", bean.getAppointment_url()));
        }
        // A null extra list counts as zero entries instead of failing.
        int size = bean.getExtra_attachments() == null ? 0 : bean.getExtra_attachments().size();
        for (int i = 0; i < size; i++) {
            list.add(new AttachInfo("其他", bean.getExtra_attachments().get(i)));
        }
        return list;
    }

    /**
     * 获取所有附件的URL
     *
     * @param bean 人员信息
     * @return 附件URL列表
     */
    private List<String> getAttachUrls(EmployeeBean bean) {
        List<AttachInfo> attachs = getAttachs(bean);
        List<String> list = new ArrayList<>();
        // Keeps the order of getAttachs, one URL per attachment, so the result has the same size
        // and indexes.
        for (int i = 0; i < attachs.size(); i++) {
            list.add(attachs.get(i).getFile_url());
        }
        return list;
    }
}

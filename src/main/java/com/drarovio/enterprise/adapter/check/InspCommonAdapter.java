/*
 * Feeds an expandable list whose groups are FieldsBean entries showing their name and whose
 * children are each group's ListBean entries shown as check boxes. Data arrives only through
 * setList, and all counts, items and views read that same mList.
 */
package com.drarovio.enterprise.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.struct.check.CheckCommonBean;

import java.util.List;

/**
 * 自查检查项：分组为检查类别，子项可勾选
 */
public class InspCommonAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CheckCommonBean.FieldsBean> mList;

    public InspCommonAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the list reference itself and does not notify, so call notifyDataSetChanged when the
     * list is already on screen.
     */
    public void setList(List<CheckCommonBean.FieldsBean> list) {
        mList = list;
    }

    @Override
    public int getGroupCount() {
        // Before setList there is no list, so there are no groups.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null shows no children, while getChild expects a non-null list.
        List<CheckCommonBean.ListBean> list = mList.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they cannot stay stable when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_title)).setText(mList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_child, parent, false);
        }
        // Text and checked state are set on every call, so a reused row never keeps an earlier
        // child's state. The check box only shows is_select, and nothing in this adapter writes a
        // toggle back into the bean.
        CheckCommonBean.ListBean bean = (CheckCommonBean.ListBean) getChild(groupPosition, childPosition);
        CheckBox checkBox = convertView.findViewById(R.id.item_check);
        checkBox.setText(bean.getTitle());
        checkBox.setChecked(bean.is_select());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }
}

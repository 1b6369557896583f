/*
 * A thin SimpleExpandableListAdapter subclass: it passes the group and child map lists, layouts
 * and key-to-view mappings straight to the superclass. Its getGroupView override delegates to the
 * superclass without changes.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

public class MyExpandableListAdapter extends SimpleExpandableListAdapter {

    /**
     * Each from array runs parallel to its to array: the value under groupFrom[i] in a group's map
     * is shown in the view with id groupTo[i], and the same holds for the child arrays.
     */
    public MyExpandableListAdapter(Context context,
                                   List<? extends Map<String, ?>> groupData, int groupLayout,
                                   String[] groupFrom, int[] groupTo,
                                   List<? extends List<? extends Map<String, ?>>> childData, int childLayout,
                                   String[] childFrom, int[] childTo) {
        super(context, groupData, groupLayout, groupFrom, groupTo, childData,
                childLayout, childFrom, childTo);

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        return super.getGroupView(groupPosition, isExpanded, convertView,
                parent);

    }

}

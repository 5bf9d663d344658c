/*
 * Turns plain strings into TagsData entries, setting only the name, and passes them to the
 * inherited setLabels(List<TagsData>, boolean) with false. A null list passes an empty list, which
 * clears the labels.
 */
package com.pelmevex.app101945.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmevex.app101945.wedgit.labelLayout.LabelLayout;
import com.qianfanyun.base.entity.my.TagsData;

import java.util.ArrayList;
import java.util.List;

/** Plain text tags that wrap onto new lines. */
public class FlowTagLayout extends LabelLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        List<TagsData> tags = new ArrayList<>();
        if (labels != null) {
            for (String label : labels) {
                TagsData tag = new TagsData();
                tag.setName(label);
                tags.add(tag);
            }
        }
        setLabels(tags, false);
    }
}

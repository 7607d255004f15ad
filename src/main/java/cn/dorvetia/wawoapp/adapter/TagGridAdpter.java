/*
 * Adapts a list of tags to a grid that can collapse to at most eight cells. While collapsed,
 * getCount caps the cell count and getVisibleItem remaps the eighth cell to the last tag in the
 * list; getItem and bindView both go through that mapping. Tapping a tag whose isMore is true
 * flips the shared expanded flag, swaps its label and refreshes, so the count and the mapping are
 * recomputed.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.invo.TagVo;

import org.apache.commons.lang3.StringUtils;

public class TagGridAdpter extends SpBaseAdapter<TagVo> implements AdapterView.OnItemClickListener {
    @Override
    public void bindView(int position, View convertView, TagVo item) {
        bindTagView(position, convertView, item);
    }

    @Override
    public TagVo getItem(int position) {
        // Routes through getVisibleItem so callers get the same tag that the collapsed grid shows
        // in this cell.
        return (TagVo) getVisibleItem(position);
    }

    public TagGridAdpter(BaseActivity c) {
        super(c);
    }

    private boolean expanded = false;

    /**
     * Only stores the flag; the grid changes after the next notifyDataSetChanged.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void bindTagView(int position, View convertView, TagVo item) {
        TextView tagTxt = (TextView) SPViewHodler.findView(convertView, R.id.text);
        tagTxt.setText(item.getName());
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TagVo tag = this.getVisibleItem(i);
        if (tag.isMore()) {
            // the "more" tag toggles between collapsed and expanded
            if (StringUtils.equals("更多∨", tag.getName())) {
                tag.setName("收起∧");
                this.expanded = true;
            } else {
                tag.setName("更多∨");
                this.expanded = false;
            }
            this.notifyDataSetChanged();

        }
    }

    public static final int MAX_VISIBLE_COUNT = 8 ;

    @Override
    public int getCount() {
        int vc = getItems().size() ;
        // Example: 12 tags collapsed give 8 cells and expanded give 12; 5 tags give 5 either way.
        if(!expanded && vc >= MAX_VISIBLE_COUNT){
            return MAX_VISIBLE_COUNT ;
        }
        return vc;
    }

    public TagVo getVisibleItem(int i) {
        int size = getItems().size() ;
        if( expanded ) {
            return super.getItem(i);
        }
        if(size >= MAX_VISIBLE_COUNT ) {
            // when collapsed, the last visible slot shows the last item of the list
            if( i == MAX_VISIBLE_COUNT - 1 ) {
                // Example with 12 tags collapsed: cells 0 to 6 show tags 0 to 6, and cell 7 shows
                // tag 11, so tags 7 to 10 are skipped.
                return getItems().get(getItems().size() - 1);
            }else {
                return super.getItem(i) ;
            }
        }else {
            return super.getItem(i) ;
        }
    }

    @Override
    public View createView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        // A recycled view that is not a ViewGroup is replaced by a fresh inflation.
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.class_tag_item, viewGroup, false);
        } else {
            view = convertView;
        }
        return view;
    }
}

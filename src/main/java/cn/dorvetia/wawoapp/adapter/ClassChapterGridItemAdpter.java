/*
 * Chapter picker grid for the class player. Each cell shows the chapter's sort number, with a
 * highlighted background and text color when that chapter is selected. Selection is stored on the
 * ChapterVo items. A tap asks ClassPlayActivity to play the chapter and moves the selection only
 * when playback starts. selectNextChapter advances the selection for sequential playback, and
 * getSelectedChapter selects the first chapter when none is marked.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.invo.ChapterVo;

public class ClassChapterGridItemAdpter extends SpBaseAdapter<ChapterVo> implements
        AdapterView.OnItemClickListener {

    public ClassChapterGridItemAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View item, final ChapterVo vo) {
        TextView textView = (TextView) SPViewHodler.findView(item, R.id.text);
        if (vo.isSelected()) {
            textView.setBackgroundResource(R.drawable.class_chapter_grid_item_sel_bg);
            textView.setTextColor(activity.getResources().getColor(R.color.x_main));
        } else {
            textView.setBackgroundResource(R.drawable.class_chapter_grid_item_nor_bg);
            textView.setTextColor(activity.getResources().getColor(R.color.x_text_content));
        }
        // The empty-string prefix turns the number into text, so setText does not receive an int,
        // which it would treat as a resource id.
        textView.setText("" + vo.getSort());
    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.class_chapter_grid_item, parent, false);
        }
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

        if (activity instanceof ClassPlayActivity) {
            ChapterVo vo = getItem(position);
            // The selection moves only when playVideo returns true. getSelectedChapter clears the
            // old chapter first, or the defaulted first chapter if none was selected, before the
            // tapped one is set.
            if (((ClassPlayActivity) activity).playVideo(vo.getVideo_pic(), vo.getVideo_hd(), vo.getName())) {
                this.getSelectedChapter().setSelected(false);
                vo.setSelected(true);
                this.notifyDataSetChanged();
            }
        }
    }

    public ChapterVo selectNextChapter() {
        // If no chapter is selected, this stays 0, so index 1 becomes selected; for example, five
        // chapters with none selected yields the second chapter.
        int selected = 0;
        int c = this.getCount();
        if (c > 0) {
            for (int i = 0; i < c; i++) {
                if (getItem(i).isSelected()) {
                    ChapterVo chapter = getItem(i);
                    chapter.setSelected(false);
                    selected = i;
                    break;
                }
            }

            // When the last chapter was selected, it has already been unselected above, and null
            // is returned.
            if (selected + 1 < c) {
                ChapterVo chapter = getItem(selected + 1);
                chapter.setSelected(true);
                this.notifyDataSetChanged();
                return chapter;
            }
        }
        return null;
    }

    public ChapterVo getSelectedChapter() {
        ChapterVo selected = null;
        for (ChapterVo vo : getItems()) {
            if (vo.isSelected()) {
                selected = vo;
                break;
            }
        }
        // With no marked chapter, the first item is marked and the list redrawn; an empty list
        // returns null.
        if (selected == null) {
            if (this.getCount() > 0) {
                selected = getItem(0);
                selected.setSelected(true);
                this.notifyDataSetChanged();
            }
        }
        return selected;
    }

}

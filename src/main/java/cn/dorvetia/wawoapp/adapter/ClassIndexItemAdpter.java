/*
 * Chapter list for the class detail screen. Each row reads 第N讲 followed by the chapter name, its
 * formatted duration and a play icon; the selected chapter gets the playing icon and orange text.
 * Selection is kept on the ChapterVo items. A tap asks ClassDetailActivity to play the chapter and
 * moves the selection only when playback starts. getSelectedChapter falls back to the first
 * chapter, and selectNextChapter steps forward for sequential playback.
 */
package cn.dorvetia.wawoapp.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.ondemanddtail.ClassDetailActivity;
import cn.dorvetia.wawoapp.invo.ChapterVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;

public class ClassIndexItemAdpter extends SpBaseAdapter<ChapterVo> implements AdapterView.OnItemClickListener {

    public ClassIndexItemAdpter(BaseActivity activity) {
        super(activity);
    }

    /**
     * These static colors are shared by all instances: opaque orange (244,146,23) marks the
     * selected chapter and opaque dark gray (51,51,51) every other one.
     */
    public static int selectedColor = Color.argb(0xff, 244, 146, 23);
    public static int normalColor = Color.argb(0xff, 51, 51, 51);

    @Override
    public void bindView(int position, View item, final ChapterVo vo) {

        TextView timeLength = (TextView) SPViewHodler.findView(item, R.id.time_textview);
        TextView nameText = (TextView) SPViewHodler.findView(item, R.id.name_text);
        ImageView playIcon = (ImageView) SPViewHodler.findView(item, R.id.play_button);

        // For example, sort 3 with name Intro gives 第3讲    Intro.
        nameText.setText("第" + vo.getSort() + "讲    " + vo.getName());
        timeLength.setText(DateTimeTool.formatDuration(Long.valueOf(vo.getTime_length())));

        // Icon and both text colors are set in both branches, so a recycled row never keeps the
        // previous chapter's highlight.
        if (vo.isSelected()) {
            playIcon.setImageResource(R.drawable.ic_course_playing);
            nameText.setTextColor(selectedColor);
            timeLength.setTextColor(selectedColor);
        } else {
            playIcon.setImageResource(R.drawable.ic_course_play);
            nameText.setTextColor(normalColor);
            timeLength.setTextColor(normalColor);
        }
    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.class_index_item, parent, false);
        }
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

        if (activity instanceof ClassDetailActivity) {
            ChapterVo vo = getItem(position);
            // getSelectedChapter runs before the new flag is set, so exactly the previously
            // selected chapter, or the defaulted first one, is cleared.
            if (((ClassDetailActivity) activity).playVideo(vo.getVideo_pic(), vo.getVideo_hd(), vo.getName())) {
                this.getSelectedChapter().setSelected(false);
                vo.setSelected(true);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first flagged chapter. If none is flagged, it marks item 0 and redraws, and it
     * returns null only for an empty list.
     */
    public ChapterVo getSelectedChapter() {
        ChapterVo selected = null;
        for (ChapterVo vo : getItems()) {
            if (vo.isSelected()) {
                selected = vo;
                break;
            }
        }
        if (selected == null) {
            if (this.getCount() > 0) {
                selected = getItem(0);
                selected.setSelected(true);
                this.notifyDataSetChanged();
            }
        }
        return selected;
    }

    public ChapterVo selectNextChapter() {
        // If nothing is selected, this stays 0 and index 1 becomes selected next.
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

            if (selected + 1 < c) {
                ChapterVo chapter = getItem(selected + 1);
                chapter.setSelected(true);
                this.notifyDataSetChanged();
                return chapter;
            }
            // Reached when the last chapter was selected: it is now cleared, the list redrawn so
            // no row shows as playing, and null returned.
            this.notifyDataSetChanged();
        }
        return null;
    }

}

/*
 * Binds the views of a ClassPlayActivity layout to the activity's fields, attaches its click
 * listeners, and can later clear those fields. inject looks up each view by resource id through
 * the ButterKnife Finder, casts it to the field's type and stores it. For clickable views it also
 * sets one of the numbered DebouncingOnClickListener classes, which call back into the activity.
 * reset nulls the same fields that inject sets, so the fields hold views only between an inject
 * call and the next reset.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScaleFramLayout;
import cn.dorvetia.wawoapp.ctview.SlWebView;

import io.vov.vitamio.widget.VideoView;

/**
 * Holds only static methods and keeps no state of its own; all results are written into target.
 */
public class ClassPlayActivity$$ViewInjector {
    /**
     * source is the view, activity or dialog that the Finder searches. findRequiredView throws
     * when an id is missing and puts the description string in its message, so a layout lacking
     * any one of these ids fails the whole call. Fields assigned before the failing lookup stay
     * set.
     */
    public static void inject(ButterKnife.Finder finder, ClassPlayActivity target, Object source) {
        // Each cast must match the class of the view in the layout; a different widget class there
        // throws ClassCastException at this line.
        target.scale_frame_layout = (ScaleFramLayout) finder.findRequiredView(source, R.id.scale_frame_layout, "field 'scale_frame_layout'");
        // The found view is kept in the local view so that one instance receives both the field
        // and its click listener; the same local is reused for the later clickable views.
        View view = finder.findRequiredView(source, R.id.full_screen_button, "field 'full_screen_button' and method 'toggleFullScreen'");
        target.full_screen_button = (ImageButton) view;
        // Each clickable view gets its own listener instance holding target, so the listener keeps
        // the activity reachable for as long as the view holds it.
        view.setOnClickListener(new ClassPlayActivity$$ViewInjector$1(target));
        // This view is assigned without a cast, so its field type accepts any View.
        target.full_screen_title_bar_layout = finder.findRequiredView(source, R.id.full_screen_title_bar_layout, "field 'full_screen_title_bar_layout'");
        target.charpter_grid_view = (GridView) finder.findRequiredView(source, R.id.charpter_grid_view, "field 'charpter_grid_view'");
        // content_sc_layout is the scroll view that the class-detail handler scrolls back to the
        // top when a sid is present.
        target.content_sc_layout = (ScrollView) finder.findRequiredView(source, R.id.content_sc_layout, "field 'content_sc_layout'");
        target.vedio_progress_bar = (SeekBar) finder.findRequiredView(source, R.id.vedio_progress_bar, "field 'vedio_progress_bar'");
        // videoview is the same field the chapter-list handler calls stopPlayback on before it
        // shows a new chapter list.
        target.videoview = (VideoView) finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
        target.light_voice_layout = finder.findRequiredView(source, R.id.light_voice_layout, "field 'light_voice_layout'");
        target.light_voice_image_view = (ImageView) finder.findRequiredView(source, R.id.light_voice_image_view, "field 'light_voice_image_view'");
        target.light_voice_text_view = (TextView) finder.findRequiredView(source, R.id.light_voice_text_view, "field 'light_voice_text_view'");
        target.time_view = (TextView) finder.findRequiredView(source, R.id.time_view, "field 'time_view'");
        target.control_bar_layout = finder.findRequiredView(source, R.id.control_bar_layout, "field 'control_bar_layout'");
        // middle_play_button and control_play_button each get their own listener instance, but
        // both end in togglePlayback, so the two buttons behave identically.
        view = finder.findRequiredView(source, R.id.middle_play_button, "field 'middle_play_button' and method 'togglePlayback'");
        // middle_play_button is stored uncast, while control_play_button below is cast to
        // ImageButton, so only the latter gives ImageButton-typed access.
        target.middle_play_button = view;
        view.setOnClickListener(new ClassPlayActivity$$ViewInjector$2(target));
        view = finder.findRequiredView(source, R.id.control_play_button, "field 'control_play_button' and method 'togglePlayback'");
        target.control_play_button = (ImageButton) view;
        view.setOnClickListener(new ClassPlayActivity$$ViewInjector$3(target));
        // temp_image_view is the image the chapter-list handler makes visible and loads with the
        // first chapter's picture.
        target.temp_image_view = (ImageView) finder.findRequiredView(source, R.id.temp_image_view, "field 'temp_image_view'");
        target.download_speed_text = (TextView) finder.findRequiredView(source, R.id.download_speed_text, "field 'download_speed_text'");
        target.buffer_progress = finder.findRequiredView(source, R.id.buffer_progress, "field 'buffer_progress'");
        target.full_title_title_textview = (TextView) finder.findRequiredView(source, R.id.full_title_title_textview, "field 'full_title_title_textview'");
        target.class_name = (TextView) finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
        target.class_desc_content = (TextView) finder.findRequiredView(source, R.id.class_desc_content, "field 'class_desc_content'");
        target.class_desc_time = (TextView) finder.findRequiredView(source, R.id.class_desc_time, "field 'class_desc_time'");
        target.teacher_image = (ImageView) finder.findRequiredView(source, R.id.teacher_image, "field 'teacher_image'");
        target.teacher_name = (TextView) finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
        target.teacher_tags = (TextView) finder.findRequiredView(source, R.id.teacher_tags, "field 'teacher_tags'");
        target.teacher_desc = (TextView) finder.findRequiredView(source, R.id.teacher_desc, "field 'teacher_desc'");
        target.class_detail_web_layout = finder.findRequiredView(source, R.id.class_detail_web_layout, "field 'class_detail_web_layout'");
        target.start_class_layout = finder.findRequiredView(source, R.id.start_class_layout, "field 'start_class_layout'");
        target.class_detail_slwebview = (SlWebView) finder.findRequiredView(source, R.id.class_detail_slwebview, "field 'class_detail_slwebview'");
        target.start_class_slwebview = (SlWebView) finder.findRequiredView(source, R.id.start_class_slwebview, "field 'start_class_slwebview'");
        target.charpter_layout = finder.findRequiredView(source, R.id.charpter_layout, "field 'charpter_layout'");
        target.c_class_categroy = (TextView) finder.findRequiredView(source, R.id.c_class_categroy, "field 'c_class_categroy'");
        target.a_class_teacher = (TextView) finder.findRequiredView(source, R.id.a_class_teacher, "field 'a_class_teacher'");
        target.a_class_type = (TextView) finder.findRequiredView(source, R.id.a_class_type, "field 'a_class_type'");
        target.a_class_people_num = (TextView) finder.findRequiredView(source, R.id.a_class_people_num, "field 'a_class_people_num'");
        // about_class_list and about_class_layout are the views the related-classes handler hides,
        // fills and scrolls.
        target.about_class_list = (RecyclerView) finder.findRequiredView(source, R.id.about_class_list, "field 'about_class_list'");
        target.about_class_layout = finder.findRequiredView(source, R.id.about_class_layout, "field 'about_class_layout'");
        target.class_like_status_image = (ImageView) finder.findRequiredView(source, R.id.class_like_status_image, "field 'class_like_status_image'");
        target.class_like_number_text = (TextView) finder.findRequiredView(source, R.id.class_like_number_text, "field 'class_like_number_text'");
        target.comment_count_number = (TextView) finder.findRequiredView(source, R.id.comment_count_number, "field 'comment_count_number'");
        target.zan_number_text = (TextView) finder.findRequiredView(source, R.id.zan_number_text, "field 'zan_number_text'");
        view = finder.findRequiredView(source, R.id.add_car_button, "field 'add_car_button' and method 'onAddCartClick'");
        target.add_car_button = (Button) view;
        view.setOnClickListener(new ClassPlayActivity$$ViewInjector$4(target));
        target.price_text = (TextView) finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
        target.buy_class_layout = finder.findRequiredView(source, R.id.buy_class_layout, "field 'buy_class_layout'");
        // The remaining five bindings only attach listeners: each view must still exist in the
        // layout, but none is stored in a field.
        finder.findRequiredView(source, R.id.teacher_layout, "method 'openTeacherDetail'").setOnClickListener(new ClassPlayActivity$$ViewInjector$5(target));
        finder.findRequiredView(source, R.id.back_button, "method 'onBackClick'").setOnClickListener(new ClassPlayActivity$$ViewInjector$6(target));
        // Listeners 7, 8 and 9 pass the clicked view on to their handler, whereas listeners 1 to 6
        // call their handlers with no argument.
        finder.findRequiredView(source, R.id.like_layout, "method 'lickLayoutClick'").setOnClickListener(new ClassPlayActivity$$ViewInjector$7(target));
        finder.findRequiredView(source, R.id.zan_layout, "method 'zanLayoutOnClick'").setOnClickListener(new ClassPlayActivity$$ViewInjector$8(target));
        finder.findRequiredView(source, R.id.comment_count_layout, "method 'commentOnClick'").setOnClickListener(new ClassPlayActivity$$ViewInjector$9(target));
    }

    /**
     * Nulls each field that inject assigns, in the same order. Click listeners stay attached to
     * their views, and each listener still holds target.
     */
    public static void reset(ClassPlayActivity target) {
        // Code that reads these fields after reset sees null until inject runs again.
        target.scale_frame_layout = null;
        target.full_screen_button = null;
        target.full_screen_title_bar_layout = null;
        target.charpter_grid_view = null;
        target.content_sc_layout = null;
        target.vedio_progress_bar = null;
        target.videoview = null;
        target.light_voice_layout = null;
        target.light_voice_image_view = null;
        target.light_voice_text_view = null;
        target.time_view = null;
        target.control_bar_layout = null;
        target.middle_play_button = null;
        target.control_play_button = null;
        target.temp_image_view = null;
        target.download_speed_text = null;
        target.buffer_progress = null;
        target.full_title_title_textview = null;
        target.class_name = null;
        target.class_desc_content = null;
        target.class_desc_time = null;
        target.teacher_image = null;
        target.teacher_name = null;
        target.teacher_tags = null;
        target.teacher_desc = null;
        target.class_detail_web_layout = null;
        target.start_class_layout = null;
        target.class_detail_slwebview = null;
        target.start_class_slwebview = null;
        target.charpter_layout = null;
        target.c_class_categroy = null;
        target.a_class_teacher = null;
        target.a_class_type = null;
        target.a_class_people_num = null;
        target.about_class_list = null;
        target.about_class_layout = null;
        target.class_like_status_image = null;
        target.class_like_number_text = null;
        target.comment_count_number = null;
        target.zan_number_text = null;
        target.add_car_button = null;
        target.price_text = null;
        target.buy_class_layout = null;
    }
}

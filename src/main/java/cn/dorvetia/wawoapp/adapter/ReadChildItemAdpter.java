/*
 * Drives a mixed list in which each ClassDetailVo's type string picks one section of the
 * read_child_list_item layout: News, Curriculum, Scheme, Column (a banner), Project, or a fallback
 * that prints the type. bindView first hides every section, then shows and fills the matching one.
 * onItemClick uses the same type string to choose the activity to open and which id to pass. The
 * banner section is given this adapter and the row position plus one, the same offset that
 * onItemClick undoes when it reads item position - 1.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ctview.BannerFramLayout;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.Href1Vo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import org.apache.commons.lang3.StringUtils;

public class ReadChildItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {

	public ReadChildItemAdpter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindView(int position, View convertView, ClassDetailVo item) {

		// All six sections start hidden on every bind because the row may be a recycled view last
		// used for another type. Only the branch below for this item's type makes one visible
		// again.
		View news_layout = SPViewHodler.findView(convertView, R.id.news_layout);
		news_layout.setVisibility(View.GONE);

		View class_layout = SPViewHodler.findView(convertView, R.id.class_layout);
		class_layout.setVisibility(View.GONE);

		View scheme_layout = SPViewHodler.findView(convertView, R.id.scheme_layout);
		scheme_layout.setVisibility(View.GONE);
		View project_layout = SPViewHodler.findView(convertView, R.id.porject_layout);
		project_layout.setVisibility(View.GONE);

		BannerFramLayout banner_layout = SPViewHodler.findView(convertView, R.id.banner_layout);
		banner_layout.setVisibility(View.GONE);
		// The banner gets this adapter and position + 1, matching the list positions onItemClick
		// expects; item 0 is handed 1. resetDatas runs on every bind, before any setDatas in the
		// Column branch.
		banner_layout.setItemAdapter(this, position + 1);
		banner_layout.resetDatas();

		View unknown_layout = SPViewHodler.findView(convertView, R.id.unkonw_layout);
		unknown_layout.setVisibility(View.GONE);

		// StringUtils.equals is null-safe, so a null type matches no branch and falls through to
		// the fallback section.
		if (StringUtils.equals("News", item.getType())) {
			news_layout.setVisibility(View.VISIBLE);

			TextView news_name = SPViewHodler.findView(convertView, R.id.news_name);
			ScaleImageView news_image_view = SPViewHodler.findView(convertView, R.id.news_image_view);
			TextView news_send_by_andtime = SPViewHodler.findView(convertView, R.id.news_send_by_andtime);
			TextView news_comments_number = SPViewHodler.findView(convertView, R.id.news_comments_number);

			ProductVo product = item.getProduct();
			if (product == null) {
				news_name.setText("");
				news_send_by_andtime.setText("");
				// Without a product the comment count reads "0" rather than being blank, and the
				// default video icon replaces any recycled picture.
				news_comments_number.setText("0");
				news_image_view.setImageResource(R.drawable.defalt_video_icon);
			} else {
				news_name.setText(product.getName());
				news_comments_number.setText("" + product.getComment_count());

				long create_time = product.getCreate_time();
				// Creation time is shown relative to now via DateTimeTool.toRelativeTime, while
				// Scheme and Project rows show formatted dates.
				news_send_by_andtime.setText(DateTimeTool.toRelativeTime(create_time));
				ImageDisplayTools.display(product.getBig_pic_url(), news_image_view);
			}

		} else if (StringUtils.equals("Curriculum", item.getType())) {

			class_layout.setVisibility(View.VISIBLE);

			TextView class_name = SPViewHodler.findView(convertView, R.id.class_name);
			ImageView class_image_view = SPViewHodler.findView(convertView, R.id.class_image_view);
			TextView class_send_by_andtime = SPViewHodler.findView(convertView, R.id.class_send_by_andtime);
			TextView class_comments_number = SPViewHodler.findView(convertView, R.id.class_comments_number);

			ProductVo product = item.getProduct();
			if (product == null) {
				class_name.setText("");
				class_send_by_andtime.setText("");
				class_comments_number.setText("0");
				class_image_view.setImageResource(R.drawable.defalt_video_icon);
			} else {
				class_name.setText(product.getName());
				class_comments_number.setText("" + product.getComment_count());

				long create_time = product.getCreate_time();
				class_send_by_andtime.setText(DateTimeTool.toRelativeTime(create_time));
				ImageDisplayTools.display(product.getBig_pic_url(), class_image_view);
			}

		} else if (StringUtils.equals("Scheme", item.getType())) {

			scheme_layout.setVisibility(View.VISIBLE);

			ImageView scheme_image_view = SPViewHodler.findView(convertView, R.id.scheme_image_view);
			ImageView project_status_image = SPViewHodler.findView(convertView, R.id.scheme_status_image);
			TextView scheme_name = SPViewHodler.findView(convertView, R.id.scheme_name);
			TextView scheme_desc = SPViewHodler.findView(convertView, R.id.scheme_desc);
			TextView scheme_time = SPViewHodler.findView(convertView, R.id.scheme_time);
			TextView scheme_location = SPViewHodler.findView(convertView, R.id.scheme_location);

			ProductVo product = item.getProduct();
			if (product == null) {
				scheme_name.setText("");
				scheme_desc.setText("");
				scheme_time.setText("");
				scheme_location.setText("");
				scheme_image_view.setImageResource(R.drawable.defalt_item_icon);
				project_status_image.setImageResource(R.drawable.ic_state_gray);

			} else {
				scheme_name.setText(product.getName());
				scheme_location.setText(product.getZone());
				ImageDisplayTools.displayWithPlaceholder(product.getBig_pic_url(), scheme_image_view, R.drawable.defalt_item_icon);

				long start_time = product.getStart_time();
				String strstart_time = DateTimeTool.formatMonthDayTime(start_time);
				long end_time = product.getEnd_time();
				String strend_time = DateTimeTool.formatMonthDayTime(end_time);
				// The range is both ends formatted with formatMonthDayTime and joined with " 至 ".
				scheme_time.setText(strstart_time + " 至 " + strend_time);

				// The status icon compares now against the product's range: before start is red,
				// after end is gray, otherwise green. With start 1000, end 2000 and now 1500
				// neither test passes, so the icon is green. Exactly at start or end also gives
				// green, since both tests are strict.
				long now = System.currentTimeMillis();
				if (now < start_time) {
					project_status_image.setImageResource(R.drawable.ic_state_red);
				} else if (now > end_time) {
					project_status_image.setImageResource(R.drawable.ic_state_gray);
				} else {
					project_status_image.setImageResource(R.drawable.ic_state_green);
				}

				// Property 68 fills the description; when it is absent the field is cleared.
				ServerPropertiesVo propertiesById = product.findPropertiesById(68);
				if (propertiesById == null) {
					scheme_desc.setText("");
				} else {
					scheme_desc.setText(propertiesById.getValue());
				}

			}

		} else if (StringUtils.equals("Column", item.getType())) {

			banner_layout.setVisibility(View.VISIBLE);
			// Banner data is set only when the item carries a non-empty list; otherwise the banner
			// keeps whatever resetDatas left.
			if (item.getData() != null && !item.getData().isEmpty()) {
				banner_layout.setDatas(item.getData());
			}

		} else if (StringUtils.equals("Project", item.getType())) {

			project_layout.setVisibility(View.VISIBLE);

			ImageView porject_image_view = SPViewHodler.findView(convertView, R.id.porject_image_view);
			TextView porject_company_name = SPViewHodler.findView(convertView, R.id.porject_company_name);
			TextView porject_title_time = SPViewHodler.findView(convertView, R.id.porject_title_time);
			TextView porject_name = SPViewHodler.findView(convertView, R.id.porject_name);
			TextView porject_industry = SPViewHodler.findView(convertView, R.id.porject_industry);
			TextView porject_desc_text = SPViewHodler.findView(convertView, R.id.porject_desc);

			ProductVo product = item.getProduct();

			if (product == null) {
				porject_company_name.setText("");
				porject_title_time.setText("");
				porject_name.setText("");
				porject_industry.setText("");
				porject_desc_text.setText("");
				porject_image_view.setImageResource(R.drawable.defalt_item_icon);

			} else {

				porject_name.setText(product.getName());
				ImageDisplayTools.displayWithPlaceholder(product.getBig_pic_url(), porject_image_view, R.drawable.defalt_item_icon);

				long start_time = product.getStart_time();
				porject_title_time.setText(DateTimeTool.formatDate(start_time));

				// Same field mapping as ProjectSampleListItemAdpter: property 71 fills the
				// description, 69 the company and 70 the industry, each cleared when missing.
				ServerPropertiesVo findPropertiesById = product.findPropertiesById(71);
				if (findPropertiesById == null) {
					porject_desc_text.setText("");
				} else {
					porject_desc_text.setText(findPropertiesById.getValue());
				}

				findPropertiesById = product.findPropertiesById(69);
				if (findPropertiesById == null) {
					porject_company_name.setText("");
				} else {
					porject_company_name.setText(findPropertiesById.getValue());
				}

				findPropertiesById = product.findPropertiesById(70);
				if (findPropertiesById == null) {
					porject_industry.setText("");
				} else {
					porject_industry.setText(findPropertiesById.getValue());
				}
			}
		} else {
			// Any other type shows the fallback section with the raw type string as its text.
			TextView text_view = SPViewHodler.findView(convertView, R.id.text_view);
			unknown_layout.setVisibility(View.VISIBLE);
			text_view.setText(item.getType());
		}
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused only if they are ViewGroups; otherwise read_child_list_item is
		// inflated.
		return (convertView == null || !(convertView instanceof ViewGroup)) ? inflater.inflate(R.layout.read_child_list_item, parent, false) : convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position 0 and the footer view with id nomore_date_footter_view are skipped. Position p
		// reads item p-1, and a null item ends the click.
		if (position >= 1 && R.id.nomore_date_footter_view != view.getId()) {
			ClassDetailVo item = getItem(position - 1);
			if (item == null) {
				return;
			}
			LogUtils.info("当前点击的ID:" + item.getId());
			if (StringUtils.equals("News", item.getType())) {
				if (item.getProduct() != null) {
					Intent intent = new Intent(activity, InfoDetailActivity.class);
					// News opens InfoDetailActivity with the product's id under TAG_ID, while
					// Project and Scheme below send the row's own id under the same key.
					intent.putExtra("TAG_ID", item.getProduct().getId());
					activity.startActivity(intent);
				}
			} else if (StringUtils.equals("Curriculum", item.getType())) {

				ProductVo product = item.getProduct();
				if (product != null) {
					Intent intent = new Intent(activity, ClassPlayActivity.class);
					// Curriculum uses the key TAG_CLASS_ID with the product's id.
					intent.putExtra("TAG_CLASS_ID", product.getId());
					activity.startActivity(intent);
				}

			} else if (StringUtils.equals("Project", item.getType())) {
				if (item.getProduct() != null) {
					Intent intent = new Intent(activity, ProjectDeatilActivity.class);
					intent.putExtra("TAG_ID", item.getId());
					activity.startActivity(intent);
				}

			} else if (StringUtils.equals("Scheme", item.getType())) {
				if (item.getProduct() != null) {
					Intent intent = new Intent(activity, SchemeDeatilActivity.class);
					intent.putExtra("TAG_ID", item.getId());
					activity.startActivity(intent);
				}
			} else if (StringUtils.equals("Column", item.getType())) {
				Href1Vo href = null;
				// The clicked view may be the banner itself or the whole row. Either way, the
				// banner's current slide supplies an href1 JSON string that is parsed into
				// Href1Vo. If the row holds no banner, href stays null and is still passed to
				// openHref.
				if (view instanceof BannerFramLayout) {
					BannerFramLayout parent = (BannerFramLayout) view;
					href = Json.fromJson(parent.getCurrentItemPostion().getHref1(), Href1Vo.class);
				} else {
					BannerFramLayout findViewById = (BannerFramLayout) view.findViewById(R.id.banner_layout);
					if (findViewById != null) {
						href = Json.fromJson(findViewById.getCurrentItemPostion().getHref1(), Href1Vo.class);
					}
				}
				BannerFramLayout.openHref(activity, href);
			} else {
				// Unrecognised types show a toast with the type appended instead of navigating.
				activity.showToast("未知类型:" + item.getType());
			}

		}

	}
}

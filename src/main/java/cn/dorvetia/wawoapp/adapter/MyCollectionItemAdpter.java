/*
 * Shows the user's saved favorites as swipe-to-delete rows and handles taps on them. createView
 * inflates or reuses a RightDeleteMenu row and queues a call that closes its menu. bindView hides
 * every section layout, then reveals the one matching the item's res_type: "News", "Curriculum",
 * "Teacher", or a fallback that shows the raw type. One ItemClickListner class serves two areas of
 * the row: the content area opens a detail screen for the item, and the menu area calls
 * removeFavorite. removeFavorite posts the item id with the cached session id; on the success code
 * it drops the item from the adapter's list and refreshes.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity;
import cn.dorvetia.wawoapp.ctview.RightDeleteMenu;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.mycollection.MyCollectionVo;
import cn.dorvetia.wawoapp.outvo.RemoveFavoriteVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class MyCollectionItemAdpter extends  SpBaseAdapter<MyCollectionVo>{

	/**
	 * Handle of the latest remove request. Each removeFavorite call overwrites it and hands it to
	 * the loading dialog.
	 */
	private RequestHandle removeRequest ;
	
	public MyCollectionItemAdpter(BaseActivity activity) {
		super(activity);
	}

	/**
	 * Views are recycled, so all six section layouts are hidden first. Otherwise a row reused from
	 * a Teacher item would still show its teacher section after being bound to a News item.
	 */
	@Override
	public void bindView(int position, View view,
			MyCollectionVo vo) {
		
		// The content and menu areas each get a listener carrying this position and the row root.
		// The root is cast to RightDeleteMenu because createView always returns that type, and
		// onClick tells the two areas apart by the clicked view's id.
		SPViewHodler.findView(view, R.id.menu_layout).setOnClickListener(new ItemClickListner(position,(RightDeleteMenu)view));
		SPViewHodler.findView(view, R.id.content_layout).setOnClickListener(new ItemClickListner(position,(RightDeleteMenu)view));
		
		
		View news_layout = SPViewHodler.findView(view, R.id.news_layout) ;
		news_layout.setVisibility(View.GONE);
		
		View class_layout = SPViewHodler.findView(view, R.id.class_layout) ;
		class_layout.setVisibility(View.GONE);
		
		View scheme_layout = SPViewHodler.findView(view, R.id.scheme_layout) ;
		scheme_layout.setVisibility(View.GONE);
		
		
		View teacher_layout = SPViewHodler.findView(view, R.id.teacher_layout) ;
		teacher_layout.setVisibility(View.GONE);
		
		
		View porject_layout = SPViewHodler.findView(view, R.id.porject_layout) ;
		porject_layout.setVisibility(View.GONE);
		
		
		View unkonw_layout = SPViewHodler.findView(view, R.id.unkonw_layout) ;
		unkonw_layout.setVisibility(View.GONE);
		
		
		// StringUtils.equals is null-safe, so a null res_type matches none of the known types and
		// falls through to the last branch.
		if(StringUtils.equals("News", vo.getRes_type())){
			news_layout.setVisibility(View.VISIBLE);
			TextView news_name_textView = (TextView) SPViewHodler.findView(view, R.id.news_name) ;
			ImageView news_image_view = (ImageView) SPViewHodler.findView(view, R.id.news_image_view) ;
			TextView news_send_by_andtime_textView = (TextView) SPViewHodler.findView(view, R.id.news_send_by_andtime) ;
			TextView news_comments_number_textView = (TextView) SPViewHodler.findView(view, R.id.news_comments_number) ;
			
			ProductVo product = vo.getData().getProduct() ;
			
			// A favorite whose product is missing still renders, with blank text, a zero comment
			// count and the default video icon. This keeps a recycled row from showing the
			// previous item's values.
			if(product == null){
				news_name_textView.setText("") ;
				news_send_by_andtime_textView.setText("");
				news_comments_number_textView.setText("0");
				news_image_view.setImageResource(R.drawable.defalt_video_icon) ;
			}else{
				news_name_textView.setText(product.getName()) ;
				news_comments_number_textView.setText(""+product.getComment_count());
				news_send_by_andtime_textView.setText(DateTimeTool.toRelativeTime(product.getCreate_time()));
				ImageDisplayTools.display(product.getBig_pic_url(), news_image_view) ;
			}
		}else if(StringUtils.equals("Curriculum", vo.getRes_type())){
			class_layout.setVisibility(View.VISIBLE);
			TextView class_name_textView = (TextView) SPViewHodler.findView(view, R.id.class_name) ;
			ImageView class_image_view = (ImageView) SPViewHodler.findView(view, R.id.class_image_view) ;
			TextView class_send_by_andtime_textView = (TextView) SPViewHodler.findView(view, R.id.class_send_by_andtime) ;
			TextView class_comments_number_textView = (TextView) SPViewHodler.findView(view, R.id.class_comments_number) ;
			
			ProductVo product = vo.getData().getProduct() ;
			
			if(product == null){
				class_name_textView.setText("") ;
				class_send_by_andtime_textView.setText("");
				class_comments_number_textView.setText("0");
				class_image_view.setImageResource(R.drawable.defalt_video_icon) ;
			}else{
				class_name_textView.setText(product.getName()) ;
				class_comments_number_textView.setText(""+product.getComment_count());
				class_send_by_andtime_textView.setText(DateTimeTool.toRelativeTime(product.getCreate_time()));
				ImageDisplayTools.display(product.getBig_pic_url(), class_image_view) ;
			}
		}else if(StringUtils.equals("Teacher", vo.getRes_type())){
			teacher_layout.setVisibility(View.VISIBLE);
			
			ImageView teacher_imageView = (ImageView) SPViewHodler.findView(view, R.id.teacher_image) ;
			TextView teacher_name_textView = (TextView) SPViewHodler.findView(view, R.id.teacher_name) ;
			TextView teacher_tags_textView = (TextView) SPViewHodler.findView(view, R.id.teacher_tags) ;
			TextView teacher_desc_textView = (TextView) SPViewHodler.findView(view, R.id.teacher_desc) ;
			
			UserInfoDetailVo userInfo = vo.getData().getUserInfo() ;
			
			if(userInfo == null){
				teacher_name_textView.setText("");
				teacher_tags_textView.setText("") ;
				teacher_desc_textView.setText("0");
				teacher_imageView.setImageResource(R.drawable.defalt_header_icon);
			}else{
				teacher_name_textView.setText(userInfo.getName());
				ImageDisplayTools.display(userInfo.getBig_pic(), teacher_imageView);
				
				// Tags come from the property with id 24. A missing property clears the view
				// rather than leaving a recycled value.
				ServerPropertiesVo serverPropertiesVo = userInfo.findPropertiesById(24) ;
				if(serverPropertiesVo == null){
					teacher_tags_textView.setText(""); 
				}else{
					teacher_tags_textView.setText(serverPropertiesVo.getValue());
				}
				
				
				serverPropertiesVo = userInfo.findPropertiesById(17) ;//描述
				if(serverPropertiesVo == null){
					teacher_desc_textView.setText("");
				}else{
					teacher_desc_textView.setText(serverPropertiesVo.getValue());
				}
			}
		}else{
			TextView text_view = (TextView) SPViewHodler.findView(view, R.id.text_view) ;
			unkonw_layout.setVisibility(View.VISIBLE);
			text_view.setText(vo.getRes_type());
		}
		
		
		
		
	}

	/**
	 * Stores the row position at bind time. The item is looked up again with getItem when the
	 * click happens, so it reflects the adapter's list at that moment.
	 */
	private class ItemClickListner implements View.OnClickListener{
		private int position; 
		private RightDeleteMenu menu ;
		public ItemClickListner(int position,RightDeleteMenu menu){
			super();
			this.position = position ;
			this.menu = menu ;
		}

		@Override
		public void onClick(View view) {
			MyCollectionVo item = getItem(position);
			// Content taps open a screen chosen by res_type. News and Curriculum pass the product
			// id; Teacher passes the user id and name. Taps on an item whose payload is null do
			// nothing.
			if(view.getId() == R.id.content_layout){
				if(StringUtils.equals("News", item.getRes_type())){
			    	 if(item.getData().getProduct() == null){
			    		 return;
			    	 }
			    	 Intent intent = new Intent(activity,InfoDetailActivity.class);
					 intent.putExtra("TAG_ID", item.getData().getProduct().getId());
					 activity.startActivity(intent);
			     }else if(StringUtils.equals("Curriculum", item.getRes_type())){
			    	 if(item.getData().getProduct() == null){
			    		 return;
			    	 }
			    	 Intent intent = new Intent(activity,ClassPlayActivity.class);
					 intent.putExtra("TAG_CLASS_ID", item.getData().getProduct().getId());
					 activity.startActivity(intent);
			     }else if(StringUtils.equals("Teacher", item.getRes_type())){
			    	 if(item.getData().getUserInfo() == null){
			    		 return;
			    	 }
			    	 Intent intent = new Intent(activity,TeacherDetailActivity.class);
					 intent.putExtra("TAG_TEACHER_ID", item.getData().getUserInfo().getId()); 
					 intent.putExtra("TAG_TEACHER_NAME", item.getData().getUserInfo().getName());
					 activity.startActivity(intent);
			     }else{
			    	 activity.showToast("未知类型:"+item.getRes_type());
			     }
				
			}else if(view.getId() == R.id.menu_layout){
				removeFavorite(item,menu) ;
			}
		}
	}
	
	/**
	 * Any ViewGroup convertView is reused as is; otherwise a new row is inflated. The close call
	 * is posted rather than run at once, so it runs from the view's message queue after the
	 * current pass and resets a menu left open on a recycled row.
	 */
	@Override
	public View createView(int position, View convertView,ViewGroup parent) {
		if(convertView != null && convertView instanceof ViewGroup){
			
		}else{
			convertView = inflater.inflate(R.layout.my_collection_item, parent, false);  
		}
		final RightDeleteMenu menu = ((RightDeleteMenu)convertView) ;
		menu.post(new Runnable() {
			@Override
			public void run() {
				menu.setMenuOpen(false, false);
				
			}
		});
		return convertView;
	}
	
	
	/**
	 * The request's ids list holds only this one item's id.
	 */
	private void removeFavorite(final MyCollectionVo vo ,final RightDeleteMenu menu){
		RemoveFavoriteVo request = new RemoveFavoriteVo();
		request.setSid(CashTools.getInstance(activity).getSid());
		request.getIds().add(vo.getId());
		
		removeRequest = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/center/api/rest/user/removeFavorite?source=android", request, new JsonReqHandler<RemoveFavoriteVo>(request) {
			@Override
			public void handleSuccess(RemoveFavoriteVo reqVo, String jsonString) {
				MyCollectionItemAdpter.this.activity.dismissLoadingDialog() ;
				
				ResponseVo responseVo = Json.fromJson(jsonString, ResponseVo.class);
				// A response that does not parse to a ResponseVo only dismisses the dialog; no
				// message is shown.
				if(responseVo != null){
					// Only the exact code string "000000" counts as success. The item is then
					// removed from the backing list by equality, the list redraws, and the row's
					// menu is closed.
					if("000000".equals(responseVo.getCode())){
						MyCollectionItemAdpter.this.getItems().remove(vo);
						MyCollectionItemAdpter.this.notifyDataSetChanged();
						menu.setMenuOpen(false, true);
					}else{
						MyCollectionItemAdpter.this.activity.showToast(responseVo.getMessage());
					}
				}
				
			}
			
			@Override
			public void handleFailure(RemoveFavoriteVo requestVo, CException e) {
				MyCollectionItemAdpter.this.activity.dismissLoadingDialog() ;
				MyCollectionItemAdpter.this.activity.showToast(e.getMessage());
			}
		});
		
		// The dialog is shown after postJson returns and receives its handle. Both callbacks
		// dismiss it.
		activity.showLoadingDialog("删除中...", removeRequest);
	}

	
}

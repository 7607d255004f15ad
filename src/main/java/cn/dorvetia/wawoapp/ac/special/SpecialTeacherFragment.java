/*
 * Shows the teachers of one special in a list. onCreate reads the special id from the fragment
 * arguments. initViews then reuses the teacher list already held by the host
 * SpecialDetailActivity, or requests it when none is held and an id was given. A successful reply
 * is stored back on the activity and not pushed into the adapter here; setTeachers is the entry
 * that replaces the adapter's rows. The loading text view shows both progress and error messages.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.SpecialTeacherAdpter;
import cn.dorvetia.wawoapp.invo.special.SpecialTeacherListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetTeachersBySpecialIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

public class SpecialTeacherFragment extends BaseFragment{
	public static final String SPECIAL_ID_KEY="TAG_SPECIAL_ID";
	/**
	 * -1 means no id was given, and initViews skips the request while the id keeps that value.
	 */
	private int specialId=-1;
	@InjectView(R.id.list_view)
	protected ListView list_view;
	@InjectView(R.id.loading_text_view)
	protected TextView loading_text_view;
	private SpecialTeacherAdpter teacherAdapter;
	SpecialDetailActivity  detailActivity;
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	protected void initViews() {
		teacherAdapter=new SpecialTeacherAdpter(activity);
		// The cast requires the host to be a SpecialDetailActivity; any other host throws
		// ClassCastException here.
		detailActivity=(SpecialDetailActivity)activity;
		
		list_view.setAdapter(teacherAdapter);
		
		if(detailActivity.getTeacherList()==null){

			if(specialId!=-1){
				loadTeachers();
			}
		}else{
			setTeachers(detailActivity.getTeacherList());
		}
	}

	/**
	 * Replaces all rows instead of appending. A null argument, a null inner list, or an adapter
	 * that initViews has not yet created leaves the list unchanged.
	 */
	public void setTeachers(SpecialTeacherListInfoVo teachers){
		if(teachers!=null&&teachers.getList()!=null){
			if(teacherAdapter!=null){
				teacherAdapter.getItems().clear();
				teacherAdapter.getItems().addAll(teachers.getList());
				teacherAdapter.notifyDataSetChanged();
				
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without a bundle, specialId stays -1. If the bundle lacks the key, Bundle.getInt returns
		// 0, which is not -1, so a request is still sent with id 0.
		Bundle b=this.getArguments();
		if(b!=null){
			specialId=b.getInt(SPECIAL_ID_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	private void loadTeachers(){
		loading_text_view.setVisibility(View.VISIBLE);
		loading_text_view.setText("加载中...");
		GetTeachersBySpecialIdVo specialDetailInfoVo=new GetTeachersBySpecialIdVo(specialId, CashTools.getInstance(activity).getSid());
		
		HttpUtil.getInstance().postJson(true,activity,"http://edu.example:8082/app_center/api/rest/content/getTeachersBySpecialId?source=android", specialDetailInfoVo,new JsonReqHandler<GetTeachersBySpecialIdVo>(specialDetailInfoVo){
			@Override
			public void handleSuccess(GetTeachersBySpecialIdVo request,String json) {
				// Replies that arrive after the handler is stopped are dropped; handleFailure
				// below shows its message without this check.
				if(!stopped){
					ResponseVo response=Json.fromJson(json, ResponseVo.class);
					if(response!=null){
						// Only the code "000000" counts as success; any other code puts the
						// server's message in the loading text.
						if("000000".equals(response.getCode())){
							//handle success
							detailActivity.setTeacherList( Json.fromJson(response.getData(), SpecialTeacherListInfoVo.class));
							loading_text_view.setVisibility(View.GONE);
						}else{
							loading_text_view.setVisibility(View.VISIBLE);
							loading_text_view.setText(response.getMessage());
						}
					}
				}
			}
			@Override
			public void handleFailure(GetTeachersBySpecialIdVo request,CException ex) {
				loading_text_view.setVisibility(View.VISIBLE);
				loading_text_view.setText(ex.getMessage());
			}
		});
	
	}
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		 return inflater.inflate(R.layout.fr_special_teacher, container,false);
	}
}

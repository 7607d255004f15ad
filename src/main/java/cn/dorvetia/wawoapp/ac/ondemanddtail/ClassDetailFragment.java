/*
 * Shows a class's description in a web view, with cards for its first teacher and that teacher's
 * organization. setClassDetail stores the detail, and initViews sets up the web view and marks the
 * fragment ready. updateViews draws only when both have happened, so they may arrive in either
 * order. It wraps the product description in HTML from two asset files, then fills or hides the
 * two cards.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ctview.CircleImageView;
import cn.dorvetia.wawoapp.ctview.SlWebView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.OrganizationVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.util.AessetTools;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClassDetailFragment extends BaseFragment
{
	@InjectView(R.id.slwebview)
	protected SlWebView slwebview;

	@InjectView(R.id.teacher_layout)
	protected View teacher_layout;

	@InjectView(R.id.teacher_header_icon)
	protected CircleImageView teacher_header_icon;

	@InjectView(R.id.teacher_name)
	protected TextView teacher_name;

	@InjectView(R.id.teacher_score)
	protected TextView teacher_score;

	@InjectView(R.id.teacher_school)
	protected TextView teacher_school;

	@InjectView(R.id.teacher_class_num_txt)
	protected TextView teacher_class_num_txt;

	@InjectView(R.id.teacher_goodat)
	protected TextView teacher_goodat;

	@InjectView(R.id.organization_layout)
	protected View organization_layout;

	@InjectView(R.id.organization_icon)
	protected CircleImageView organization_icon;

	@InjectView(R.id.organization_name)
	protected TextView organization_name;

	@InjectView(R.id.organization_class_number)
	protected TextView organization_class_number;

	@InjectView(R.id.organization_teacher_number)
	protected TextView organization_teacher_number;

	@InjectView(R.id.organization_goodat)
	protected TextView organization_goodat;
	
	
	

	/**
	 * True from initViews until onDestroy. It keeps updateViews away from views that do not exist
	 * yet.
	 */
	private boolean ready = false;
	public ClassDetailFragment()
	{
		super();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fr_class_detail, container, false);
		return rootView;
	}

	@Override
	protected void initViews()
	{
		configureWebView(slwebview);
		ready = true;
		updateViews();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView(SlWebView webView)
	{
		// Uses a wide viewport with overview mode and a single-column layout. Zoom is allowed, but
		// no built-in zoom buttons are shown.
		WebSettings ws = webView.getSettings();

		ws.setUseWideViewPort(true);
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setLoadWithOverviewMode(true);

		// Setting a WebViewClient keeps link navigation inside this view instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	@Override
	public void onDestroy()
	{
		ready = false;
		super.onDestroy();
	}

	private ClassDetailVo classDetail;
	/**
	 * May be called before or after initViews; whichever comes last triggers the actual drawing.
	 */
	public void setClassDetail(ClassDetailVo classDetail)
	{
		this.classDetail = classDetail;
		updateViews();
	}
	
	private void updateViews()
	{
		if(classDetail == null)
		{
			return;
		}
		
		if(!ready)
		{
			return;
		}
		
		// The page is the start asset, then the description (blank becomes empty), then the end
		// asset. It is loaded with no base URL.
		StringBuilder sb = new StringBuilder(AessetTools.readAssetFile(activity, "info_html_start.txt"));
		String descString = classDetail.getProduct().getDesc();
		sb.append((StringUtils.isBlank(descString) ? "" : descString)).append(AessetTools.readAssetFile(activity, "info_html_end.txt"));
		slwebview.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
		
		// The organization comes from the teacher, so an empty or null teacher list hides both
		// cards.
		List<TeacherVo> teacherVos = classDetail.getTeacher();
		
		//no teacher
		if(teacherVos == null || teacherVos.isEmpty())
		{
			teacher_layout.setVisibility(View.GONE);
			organization_layout.setVisibility(View.GONE);
			return;
		}

		teacher_layout.setVisibility(View.VISIBLE);

		// Only the first teacher in the list is shown.
		TeacherVo teacher = teacherVos.get(0);
		teacher_name.setText(teacher.getName());
		teacher_score.setText(DFTools.formatOneDecimal(teacher.getUserInfo().getGraded()) + "分");

		ImageDisplayTools.display(teacher.getUserInfo().getSm_pic(), teacher_header_icon);

		// Properties are looked up by label. A missing one leaves the field empty.
		ServerPropertiesVo teacher_school_vo = teacher.getUserInfo().findProperties("头衔");
		teacher_school.setText(teacher_school_vo == null ? "" : teacher_school_vo.getValue());
		teacher_class_num_txt.setText("课程：" + teacher.getUserInfo().getProductCount());

		ServerPropertiesVo teacher_goodat_vo = teacher.getUserInfo().findProperties("擅长领域");
		String teacherGoodAtSting = "";
		if (teacher_goodat_vo != null)
		{
			teacherGoodAtSting = teacher_goodat_vo.getValue();
		}
		teacher_goodat.setText("擅长领域：" + (StringUtils.isBlank(teacherGoodAtSting) ? "" : teacherGoodAtSting));

		
		// A teacher with no organization still shows the teacher card; only the organization card
		// is hidden.
		OrganizationVo organizationVo = teacher.getOrganization();
		if(organizationVo == null)
		{
			organization_layout.setVisibility(View.GONE);
			return;
		}
		
		organization_layout.setVisibility(View.VISIBLE);
		ImageDisplayTools.display(organizationVo.getUserInfo().getSm_pic(), organization_icon);
		organization_name.setText(organizationVo.getName());

		// Concatenating with "" turns the count into text for setText.
		organization_class_number.setText("" + organizationVo.getUserInfo().getProductCount());
		ServerPropertiesVo organization_teacher_number_vo = organizationVo.getUserInfo().findProperties("认证老师数量");
		String teacherNumString = "";
		if (organization_teacher_number_vo != null)
		{
			teacherNumString = organization_teacher_number_vo.getValue();
		}

		// A blank or missing certified-teacher count shows as empty text.
		organization_teacher_number.setText(StringUtils.isBlank(teacherNumString) ? "" : teacherNumString);

		ServerPropertiesVo organization_goodat_vo = organizationVo.getUserInfo().findProperties("机构描述");
		String goodatString = "";
		if (organization_goodat_vo != null)
		{
			goodatString = organization_goodat_vo.getValue();
		}

		// The "机构描述：" prefix is always shown, even when the description is missing or blank.
		organization_goodat.setText("机构描述：" + (StringUtils.isBlank(goodatString) ? "" : goodatString));
		
		
	}
	
	
}

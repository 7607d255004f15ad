/*
 * Shows a class's comments in a pull-to-refresh list, with a header of five rating scores.
 * initViews fills the list from the comment list held by ClassDetailActivity. If that list is
 * empty, it instead schedules an automatic pull-down. Each pull calls requestComments, and its
 * CommentListHandler merges the reply with the current items, stores it back in the activity and
 * redraws through applyCommentList. Scores come in through setClassDetail, and updateScores draws
 * them only once both the detail and onActivityCreated have arrived.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.CommentsListAdpter;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCommentsVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

/**
 * Implements OnRefreshListener2, so pull-down and pull-up on the list arrive as two separate
 * callbacks.
 */
public class ClassCommentFragment extends BaseFragment implements OnRefreshListener2<ListView>
{
	@InjectView(R.id.pulllistview)
	protected PullToRefreshListView pulllistview;
	@InjectView(R.id.no_data_layout)
	protected RelativeLayout no_data_layout;

	protected TextView scoreTotalText;
	protected TextView scoreContentText;
	protected TextView scoreEnvirmentText;
	protected TextView scoreFunText;
	protected TextView scoreTeacherText;

	/**
	 * Argument key that onCreate reads to get the resource id sent with every comment request.
	 */
	public static final String classIdKey = "TAG_CLASS_ID";

	/**
	 * Stays -1 when the fragment was created without arguments.
	 */
	private int classId = -1;
	/**
	 * Last page number the list holds, taken from each response. A pull-up asks for page + 1.
	 */
	private int page = 1;
	public static final int PAGE_SIZE = 20;

	/**
	 * Set in onActivityCreated. Until then updateScores draws nothing.
	 */
	private boolean activityCreated = false;
	/**
	 * Latest comment request. It is cancelled before each new pull and in onStop, so this fragment
	 * has at most one request in flight.
	 */
	private RequestHandle requestHandle;

	CommentsListAdpter adapter;
	private ClassDetailVo classDetail;
	private View headerView;

	ClassDetailActivity activity2;

	public ClassCommentFragment()
	{
		super();

	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fr_class_evalution, container, false);
		return rootView;
	}

	@Override
	protected void initViews()
	{
		adapter = new CommentsListAdpter(activity);

		// The host activity must be ClassDetailActivity; any other host makes this cast throw.
		activity2 = (ClassDetailActivity) activity;

		pulllistview.setOnRefreshListener(this);

		TextView txt = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
		txt.setText("还没有评论哦");
		pulllistview.setEmptyView(no_data_layout);

		// Guarded so the header and its five score text views are built and added only while
		// headerView is still unset.
		if (headerView == null)
		{
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			LayoutInflater newInflater = LayoutInflater.from(activity);
			headerView = newInflater.inflate(R.layout.comment_score_header_layout, pulllistview, false);
			headerView.setLayoutParams(param);

			// Added before setAdapter, which older ListView versions require for header views.
			pulllistview.getRefreshableView().addHeaderView(headerView);

			scoreTotalText = (TextView) headerView.findViewById(R.id.score_total_text);
			scoreContentText = (TextView) headerView.findViewById(R.id.score_content_text);
			scoreEnvirmentText = (TextView) headerView.findViewById(R.id.score_envirment_text);
			scoreFunText = (TextView) headerView.findViewById(R.id.score_fun_text);
			scoreTeacherText = (TextView) headerView.findViewById(R.id.score_teacher_text);
		}

		pulllistview.setAdapter(adapter);

		// Reuses the comment list already stored in the activity, so switching back to this
		// fragment needs no new request.
		CommentListInfoVo vo = activity2.getCommentList();

		// With nothing cached, only pull-down is allowed, and 300 ms later AutoRefreshRunnable
		// starts a refresh that loads page 1.
		if (vo.getList() == null || vo.getList().isEmpty())
		{
			pulllistview.setMode(Mode.PULL_FROM_START);
			pulllistview.postDelayed(new AutoRefreshRunnable(this), 300);

		} else
		{
			page = vo.getPage();
			// Pull-up stays on only while more pages exist. For example, page 1 of pagecount 3
			// gives BOTH, and page 3 of 3 gives pull-down only.
			if (vo.getPagecount() > page)
			{
				pulllistview.setMode(Mode.BOTH);
			} else
			{
				pulllistview.setMode(Mode.PULL_FROM_START);
			}
			adapter.getItems().clear();
			adapter.getItems().addAll(vo.getList());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		activityCreated = true;
		// Draws the scores now if setClassDetail ran earlier.
		updateScores();
	}

	public void setClassDetail(ClassDetailVo classDetail)
	{
		this.classDetail = classDetail;
		updateScores();
	}

	/**
	 * Needs both the class detail and onActivityCreated before writing. Whichever of
	 * setClassDetail and onActivityCreated comes last actually fills the header.
	 */
	private void updateScores()
	{

		if (classDetail == null)
		{
			return;
		}

		if (!activityCreated)
		{
			return;
		}

		if (classDetail.getProduct() == null)
		{
			return;
		}

		ProductVo productVo = classDetail.getProduct();

		if (productVo == null)
		{
			return;
		}

		// 总分
		String graded = DFTools.formatOneDecimal(productVo.getGraded());
		// A null formatted total shows as "0分".
		scoreTotalText.setText((graded == null ? 0 : graded) + "分");

		// propertyId=28课程内容，29趣味性，30,环境，31老师
		ServerPropertiesVo content = productVo.findPropertiesById(28);
		// A missing property or null value falls back to 5.0. A value that is not numeric makes
		// Double.valueOf throw NumberFormatException.
		double contentScore = (content == null || content.getValue() == null ? 5.0 : Double.valueOf(content.getValue()));
		scoreContentText.setText(DFTools.formatOneDecimal(contentScore));

		ServerPropertiesVo environment = productVo.findPropertiesById(30);
		double environmentScore = (environment == null || environment.getValue() == null ? 5.0 : Double.valueOf(environment.getValue()));
		scoreEnvirmentText.setText(DFTools.formatOneDecimal(environmentScore));

		ServerPropertiesVo fun = productVo.findPropertiesById(29);
		double scoreFun = (fun == null || fun.getValue() == null ? 5.0 : Double.valueOf(fun.getValue()));
		scoreFunText.setText(DFTools.formatOneDecimal(scoreFun));

		ServerPropertiesVo teacher = productVo.findPropertiesById(31);
		double scoreTeacher = (teacher == null || teacher.getValue() == null ? 5.0 : Double.valueOf(teacher.getValue()));
		scoreTeacherText.setText(DFTools.formatOneDecimal(scoreTeacher));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The old request is cancelled before the stopped check, so even a refused pull drops it.
		HttpUtil.cancelRequest(requestHandle);
		// stopped is inherited from BaseFragment. When it is set, the pull only closes the refresh
		// indicator and sends nothing.
		if (stopped)
		{
			pulllistview.onRefreshComplete();
			return;
		}

		requestComments(true);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		HttpUtil.cancelRequest(requestHandle);
		if (stopped)
		{
			pulllistview.onRefreshComplete();
			return;
		}

		requestComments(false);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		pulllistview.onRefreshComplete();
		HttpUtil.cancelRequest(requestHandle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Reads classId from the arguments before calling super.onCreate.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			classId = bundle.getInt(classIdKey);
		}

		super.onCreate(savedInstanceState);
	}

	/**
	 * Expects vo's list to hold every item to show, not just the new page, because it replaces the
	 * adapter contents outright.
	 */
	public void applyCommentList(CommentListInfoVo vo, boolean append)
	{
		page = vo.getPage();

		adapter.getItems().clear();
		adapter.getItems().addAll(vo.getList());
		adapter.notifyDataSetChanged();

		if (vo.getPagecount() > page)
		{
			pulllistview.setMode(Mode.BOTH);
		} else
		{
			// The "no more" message appears only for a pull-up that reached the last page. A
			// pull-down that reaches the last page stays silent.
			if (append)
			{
				showMessage("没有更多啦!!!");
			}
			pulllistview.setMode(Mode.PULL_FROM_START);
		}
	}

	public void requestComments(final boolean append)
	{
		GetCommentsVo inVo = new GetCommentsVo();
		// Pull-up asks for the next page and pull-down restarts at 1. For example, with page 2
		// loaded, a pull-up requests page 3 with 20 items.
		inVo.setPage(append ? page + 1 : 1);
		inVo.setItemcount(PAGE_SIZE);
		inVo.setRes_id(classId);

		requestHandle = HttpUtil.getInstance().postJson(false, activity, "http://app.example:8082/center/api/rest/content/getComment?source=android", inVo, new CommentListHandler(this, inVo, append));
	}

	/**
	 * Static nested class, so it reaches the fragment only through the explicit reference passed
	 * in.
	 */
	static class CommentListHandler extends JsonReqHandler<GetCommentsVo> {
		final ClassCommentFragment fragment;
		final boolean append;

		CommentListHandler(ClassCommentFragment fragment, GetCommentsVo in, boolean append) {
			super(in);
			this.fragment = fragment;
			this.append = append;
		}

		@Override
		public void handleSuccess(GetCommentsVo t, String data) {
			// Stops the indicator first, whatever the reply turns out to be.
			fragment.pulllistview.onRefreshComplete();
			ResponseVo vo = Json.fromJson(data, ResponseVo.class);
			if (vo != null) {
				// Only a reply whose code equals this exact string is parsed further. Any other
				// code shows the server's message, and an unparseable reply changes nothing more.
				if ("000000".equals(vo.getCode())) {
					CommentListInfoVo commentVo = Json.fromJson(vo.getData(), CommentListInfoVo.class);
					if (commentVo != null) {
						// On a pull-down the current items are cleared, so the prepend below adds
						// nothing and the new page replaces the list.
						if (!this.append) {
							fragment.adapter.getItems().clear();
						}

						// Puts the existing items ahead of the new page. For example, 20 shown
						// plus a page of 20 gives 40, which applyCommentList then shows in full.
						commentVo.getList().addAll(0, fragment.adapter.getItems());
						// Stores the merged list in the activity, which initViews reads to restore
						// the list later.
						fragment.activity2.setCommentList(commentVo);
						fragment.applyCommentList(commentVo, this.append);
					} else {
						// An empty data body turns pull-up off.
						fragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				} else {
					fragment.showMessage(vo.getMessage());
				}
			}

		}

		@Override
		public void handleFailure(GetCommentsVo t, CException exception) {
			// On failure the list keeps its items, and the exception's message is shown.
			fragment.showMessage(exception.getMessage());
			fragment.pulllistview.onRefreshComplete();
		}
	}

	static class AutoRefreshRunnable implements Runnable {
		final ClassCommentFragment fragment;

		AutoRefreshRunnable(ClassCommentFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Puts the list into its refreshing state, which calls onPullDownToRefresh and so
			// requests page 1.
			fragment.pulllistview.setRefreshing(true);
		}
	}
}

/*
 * Shows the user's books in a swipe-to-refresh list, with a header of three source tabs and an
 * add-book button. It fetches each tab's books through the injected MoodPresenter and keeps the
 * last result for each tab. initEventAndData builds the header, selects tab 0 and requests
 * "wxbook". The presenter answers in showBookCaselist, which stores the list under currentType and
 * creates or refills the single BookCaseAdapter. Row clicks open BookDetailActivity, and row
 * buttons lead to share or buy dialogs; a successful share reply refreshes the list and opens the
 * share sheet.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.MoodContract;
import com.dratevo.xinshu.app.event.BindEvent;
import com.dratevo.xinshu.app.presenter.MoodPresenter;
import com.dratevo.xinshu.app.ui.activity.BookDetailActivity;
import com.dratevo.xinshu.app.ui.activity.NewBookActivity;
import com.dratevo.xinshu.app.ui.activity.NewOrderActivity;
import com.dratevo.xinshu.app.ui.adapter.BookCaseAdapter;
import com.dratevo.xinshu.app.ui.dialog.BuyBookDialog;
import com.dratevo.xinshu.app.ui.dialog.BuyBookIsFaileDialog;
import com.dratevo.xinshu.app.ui.dialog.ShareBookDialog;
import com.dratevo.xinshu.app.ui.dialog.ShareBottomSheet;
import com.dratevo.xinshu.base.RootFragment;
import com.dratevo.xinshu.model.bean.BannerListBean;
import com.dratevo.xinshu.model.bean.CallBackBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.XinShuMoodSection;
import com.dratevo.xinshu.model.bean.XinshuMood;
import com.dratevo.xinshu.model.http.response.XinshuHttpResponse;
import com.dratevo.xinshu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCaseFragment extends RootFragment<MoodPresenter> implements MoodContract.View, SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, BuyBookDialog.BuyBookDialogClickListener, ShareBookDialog.ShareClickListener{
  /**
   * Last list received for each tab. Each stays null until its tab has loaded, and while null the
   * tab handlers in onClick fetch again instead of reusing it.
   */
  private List<OrderBook> diaryBook;
  private List<OrderBook> weChatBook;
  private List<OrderBook> weiboBook;

  private BookCaseAdapter bookCaseAdapter;

  /**
   * Each dialog is created on first use and reused afterwards, with the tapped row's book swapped
   * in.
   */
  private BuyBookDialog buyBookDialog;
  private ShareBookDialog shareBookDialog;
  private BuyBookIsFaileDialog buyBookIsFaileDialog;

  @BindView(R.id.view_main)
  RecyclerView view_main;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipe_refresh;

  /**
   * Type key of the tab being shown or requested: "wxbook", "wbbook" or "moment_book". Presenter
   * replies are stored under whatever value it holds when they arrive.
   */
  private String currentType;
  private static final String TAG = "BookCaseFragment";
  /**
   * Header holding the tabs and the add-book button; it is inflated once and attached to the
   * adapter when the adapter is first built.
   */
  private View headView;
  /**
   * Per-tab header views: the wc suffix belongs to tab 0, wb to tab 1 and rj to tab 2, as
   * currentItem maps them.
   */
  TextView tv_type_wb;
  TextView tv_type_rj;
  TextView tv_type_wc;
  ImageView iv_check_wb;
  ImageView iv_check_wc;
  ImageView iv_check_rj;
  ImageView iv_book_type_wb;
  ImageView iv_book_type_wc;
  ImageView iv_book_type_rj;


  public static BookCaseFragment newInstance() {
    Bundle args = new Bundle();
    BookCaseFragment fragment = new BookCaseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initEventAndData() {
    super.initEventAndData();
    // Registered here so refreshList can receive BindEvent posts; onDestroy unregisters it.
    EventBus.getDefault().register(this);

    view_main.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Inflated with a null parent, because it becomes the adapter's header rather than a child of
    // this fragment's layout.
    headView = getActivity().getLayoutInflater().inflate(R.layout.book_case_head_view,null);
    tv_type_wb = headView.findViewById(R.id.tv_type_wb);
    tv_type_rj = headView.findViewById(R.id.tv_type_rj);
    tv_type_wc = headView.findViewById(R.id.tv_type_wc);
    iv_check_wb = headView.findViewById(R.id.iv_check_wb);
    iv_check_wc = headView.findViewById(R.id.iv_check_wc);
    iv_check_rj = headView.findViewById(R.id.iv_check_rj);
    iv_book_type_wb = headView.findViewById(R.id.iv_book_type_wb);
    iv_book_type_wc = headView.findViewById(R.id.iv_book_type_wc);
    iv_book_type_rj = headView.findViewById(R.id.iv_book_type_rj);
    // All four header clicks go to onClick, which switches on the view id.
    headView.findViewById(R.id.tv_add_book).setOnClickListener(this::onClick);
    headView.findViewById(R.id.con_wechat).setOnClickListener(this::onClick);
    headView.findViewById(R.id.con_weibo).setOnClickListener(this::onClick);
    headView.findViewById(R.id.con_rj).setOnClickListener(this::onClick);
    swipe_refresh.setOnRefreshListener(this);
    // Must run after the lookups above, since currentItem touches those views; tab 0 matches the
    // "wxbook" request that follows.
    currentItem(0);
    getData("wxbook");
  }


  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void showBookCaselist(List<OrderBook> books) {
    swipe_refresh.setRefreshing(false);
    if(books !=null && !books.isEmpty()) {
      stateMain();
      if(TextUtils.equals(currentType, "moment_book")){
        this.diaryBook = books;
      }else if(TextUtils.equals(currentType, "wbbook")){
        this.weiboBook = books;
      }else {
        this.weChatBook = books;
      }
      // The adapter is built on the first reply, in either branch, so the header appears only
      // after data or an empty result arrives.
      if (bookCaseAdapter == null) {
        bindAdapter(books);
      } else {
        bookCaseAdapter.setNewData(books);
      }
    }else{
      // On a null or empty reply only diaryBook is reset to an empty list; the other two keep
      // their previous lists. The adapter gets an empty list, so the empty view shows under the
      // header.
      if(TextUtils.equals(currentType, "moment_book")){
        this.diaryBook = new ArrayList<>();
      }
      if (bookCaseAdapter == null) {
        bindAdapter(new ArrayList<OrderBook>());
      } else {
        bookCaseAdapter.setNewData(new ArrayList<OrderBook>());
      }
    }
  }


  /**
   * Creates the one adapter and wires its listeners; it is called only while bookCaseAdapter is
   * null.
   */
  private void bindAdapter(List<OrderBook> dataList) {
    bookCaseAdapter = new BookCaseAdapter(dataList);
    bookCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderBook book = (OrderBook) adapter.getData().get(position);
        BookDetailActivity.startForFragment(BookCaseFragment.this,  book.book_type,book.title, book.getBookUserId(),
            StringUtils.getBookInfoWebUrl(BookCaseFragment.this.getActivity(), book), book.id+"",book.source_type_id,true);
      }
    });

    bookCaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderBook book = (OrderBook) adapter.getData().get(position);
        // The book code is built from id, type, owner id and source type, and it forms the end of
        // the share link.
        String bookCode = StringUtils.getBookCode(book.id+"",book.book_type,book.getBookUserId(),book.source_type_id);
        switch (view.getId()) {
          case R.id.tv_ok:
            // Books already shared go straight to the share sheet. Others first get
            // ShareBookDialog, whose openBook callback asks the server to mark them shared.
            if(book.shared){
              shareBookToWechat(book,bookCode);
            }else {
              showShareBookDialog(book);
            }
            break;
          case R.id.tv_buy:
            // Buying needs at least 40 pages: a 40-page book opens the buy dialog, while a 39-page
            // book shows the failure dialog.
            if (book.pages >= 40) {
              showBuyBookDialog(book);
            }else {
              showBuyBookFailDialog();
            }
            break;
          default:
            break;
        }
      }
    });

    view_main.setAdapter(bookCaseAdapter);
    bookCaseAdapter.bindToRecyclerView(view_main);
    bookCaseAdapter.addHeaderView(headView);
    // Keeps the tab header visible above the empty view, so the user can still switch tabs when a
    // list is empty.
    bookCaseAdapter.setHeaderAndEmpty(true);
    bookCaseAdapter.setEmptyView(R.layout.view_empty);
  }

  /**
   * Joins the book_share_link_head string with bookCode to form the link, fills share_title with
   * the book title, builds the icon address from the cover URL, and adds a fixed description text.
   */
  private void shareBookToWechat(OrderBook book,String bookCode){
    ShareBottomSheet shareBottomSheet = ShareBottomSheet.newInstance(getString(R.string.book_share_link_head, "https://books.example") + bookCode,
        BookCaseFragment.this.getActivity().getString(R.string.share_title,book.title), "https://canvas.example/generate/?name=share-icon&size=150&pic=" + StringUtils.getCoverUrl(book)
        , "\u6211\u7684\u670b\u53cb\u5708\u5185\u5bb9\u505a\u6210\u4e66\u4e86\uff0c\u4f60\u7684\u6bcf\u4e00\u4e2a\u70b9\u8d5e\u90fd\u80fd\u5e2e\u6211\u62b5\u62631\u5143\u54e6\uff0c\u8fdb\u6765\u5e2e\u6211\u70b9\u8d5e\u5427\uff01");
    // A new sheet is created on every call, so this check only skips showing one that is already
    // resumed.
    if (!shareBottomSheet.isResumed()) {
      shareBottomSheet.show(getChildFragmentManager(), shareBottomSheet.getClass().getSimpleName());
    }
  }


  private void getData(String type) {
    // Set before the request, so that showBookCaselist stores the reply under this tab.
    currentType = type;
    mPresenter.getBook(type);
  }

  @Override
  @OnClick
  public void onClick(View view) {
    // Each tab handler first highlights its tab. It reuses the cached list only when that tab is
    // already currentType and has data; coming from another tab always fetches again, because
    // getData is what changes currentType.
    switch (view.getId()) {
      case R.id.tv_add_book:
        // The new book comes back in onActivityResult under START_NEWBOOK_ACTIVITY.
        NewBookActivity.startActivityForResult(this, Constants.START_NEWBOOK_ACTIVITY);
        break;
      case R.id.con_wechat:
        currentItem(0);
        if(TextUtils.equals(currentType,"wxbook") && weChatBook!=null){
          bookCaseAdapter.setNewData(weChatBook);
        }else{
          getData("wxbook");
        }
        break;
      case R.id.con_weibo:
        currentItem(1);
        if(TextUtils.equals(currentType,"wbbook") && weiboBook != null){
          bookCaseAdapter.setNewData(weiboBook);
        }else{
          getData("wbbook");
        }
        break;
      case R.id.con_rj:
        currentItem(2);
        if(TextUtils.equals(currentType,"moment_book") && diaryBook != null){
          bookCaseAdapter.setNewData(diaryBook);
        }else {
          getData("moment_book");
        }
        break;
      default:
        break;

    }
  }

  /**
   * Later calls only replace the dialog's book, and show is skipped if the dialog is already on
   * screen.
   */
  private void showBuyBookDialog(OrderBook book) {
    if (buyBookDialog == null) {
      buyBookDialog = new BuyBookDialog(getActivity(), R.style.NormalDialogStyle, book);
      buyBookDialog.setListener(this);
    } else {
      buyBookDialog.setOrderBook(book);
    }
    if (!buyBookDialog.isShowing()) {
      buyBookDialog.show();
    }
  }

  private void showShareBookDialog(OrderBook book) {
    if (shareBookDialog == null) {
      shareBookDialog = new ShareBookDialog(getActivity(), R.style.NormalDialogStyle, book);
      shareBookDialog.setListener(this);
    } else {
      shareBookDialog.setOrderBook(book);
    }
    if (!shareBookDialog.isShowing()) {
      shareBookDialog.show();
    }
  }

  /**
   * This dialog takes no book, so one instance serves every row.
   */
  private void showBuyBookFailDialog() {
    if (buyBookIsFaileDialog == null) {
      buyBookIsFaileDialog = new BuyBookIsFaileDialog(getActivity(), R.style.NormalDialogStyle);
    }
    if (!buyBookIsFaileDialog.isShowing()) {
      buyBookIsFaileDialog.show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A new book arrives in the "Bundle" extra under "BookCaseItemBean". It is inserted at the top
    // of diaryBook and the view switches to tab 2, but only once that tab has loaded and the
    // adapter exists.
    if(requestCode==Constants.START_NEWBOOK_ACTIVITY && data !=null) {
      Bundle bundle = data.getBundleExtra("Bundle");
      OrderBook item = bundle.getParcelable("BookCaseItemBean");
      //日记添加一本书。
      if(item!=null && diaryBook!=null && bookCaseAdapter!=null) {
        currentItem(2);
        currentType = "moment_book";
        diaryBook.add(0,item);
        bookCaseAdapter.setNewData(diaryBook);
      }
    }else if(resultCode == Constants.RESULT_BOOK_CASE_FRAGMENT) {
      mPresenter.getBook(currentType);
    }
  }

  /**
   * Highlights tab 0, 1 or 2 and dims the other two through text color, check-mark visibility and
   * the true/false icon; any other value dims all three. INVISIBLE keeps each check mark's space,
   * so the header does not shift.
   */
  public void currentItem(int type) {
    tv_type_rj.setTextColor(type==2? 0xFFF56368 :0xFFBDBDBD);
    tv_type_wb.setTextColor(type==1? 0xFFF56368 :0xFFBDBDBD);
    tv_type_wc.setTextColor(type==0? 0xFFF56368 :0xFFBDBDBD);
    iv_check_rj.setVisibility(type==2? View.VISIBLE: View.INVISIBLE);
    iv_check_wb.setVisibility(type==1? View.VISIBLE: View.INVISIBLE);
    iv_check_wc.setVisibility(type==0? View.VISIBLE: View.INVISIBLE);
    iv_book_type_rj.setImageResource(type==2? R.mipmap.icon_bookcase_rj_true: R.mipmap.icon_bookcase_rj_false);
    iv_book_type_wb.setImageResource(type==1? R.mipmap.icon_bookcase_wb_true: R.mipmap.icon_bookcase_wb_false);
    iv_book_type_wc.setImageResource(type==0? R.mipmap.icon_bookcase_wc_true: R.mipmap.icon_bookcase_wc_false);
  }

  @Override
  public void showShareResult(XinshuHttpResponse result) {
    if(result.getErrcode()==0 && shareBookDialog != null) {
      OrderBook orderBook = shareBookDialog.getOrderBook();
      String code = StringUtils.getBookCode(orderBook.id+"",orderBook.book_type, orderBook.getBookUserId(), orderBook.source_type_id);
      onRefresh();
      shareBookToWechat(orderBook,code);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onRefresh() {
    swipe_refresh.setRefreshing(true);
    getData(currentType);
  }

  @Override
  public void buy(OrderBook book) {
    NewOrderActivity.start(getActivity(), book);
  }

  @Override
  public void openBook(OrderBook book) {
    JsonObject body = new JsonObject();
    body.addProperty("shared", true);
    body.addProperty("book_id", book.id);
    body.addProperty("book_type", book.book_type);
    mPresenter.openShareBook(body);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshList(BindEvent bindEvent) {
    String tag = bindEvent.getFlag();
    if (TextUtils.equals(tag, "wechat_share")) {    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_book_case;
  }

  @Override
  public void showMoodList(List<XinShuMoodSection> list,int next){
  }

  @Override
  public void showBannerList(BannerListBean bannerListBean) {
  }

  @Override
  public void showTodayInHistory(List<XinshuMood> diary) {

  }

  @Override
  public void showCouponActivity(List<CouponsActivity> list,String state) {

  }

  @Override
  public void showCouponsDetail(CouponsActivity couponsActivity) {

  }

  @Override
  public void showCallBack(List<CallBackBean> data, int state) {

  }

  @Override
  public void showAderversting(List<String> imageUrl) {

  }

  @Override
  public void showMoreComlete() {

  }

  @Override
  public void noMore() {

  }
}

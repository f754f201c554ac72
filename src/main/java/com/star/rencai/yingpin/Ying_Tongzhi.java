/*
 * Activity that lists the records returned by API request 625 for the id passed in the "itemID"
 * extra, each row showing a name, stage, begin date and notice status. Replies to this request and
 * to requests 626 and 633 all go to one TongzhiHandler. The option icon opens ActionSheetActivity
 * for request code 421 with three action ids, and onActivityResult maps the id returned in
 * "selected" to sending request 626, sending request 633, or opening Ying_Moban. The list loads
 * once, right away, from onCreate through initDisplayOptions.
 */
package com.star.rencai.yingpin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.gangwei.ActionSheetActivity;
import com.star.rencai.model.ApplyInfo;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.items.ActionItem;

public class Ying_Tongzhi extends  MyBaseActivity
{

    protected TextView titleView;
    int page = 1;
    int pageSize = 1;
    boolean loading = false;
    boolean needRefresh = false;
    /**
     * The adapter holds this same list object, so the code that fills it and the adapter share one
     * list.
     */
    public ArrayList<ApplyInfo> items;
    TongzhiAdapter adapter = null;
    FrameLayout container2 = null;
    boolean initialized = false;
    int count = 0;
    /**
     * Read from the "itemID" extra in onCreate and sent as the id parameter of requests 625, 626
     * and 633.
     */
    String itemId = "";
    String unusedText = "";
    int unusedNumber = 0;
    boolean unusedFlag = false;
    protected ImageView optionIcon;
    PullToRefreshListView refreshList;
    ListView listView;
    static String typeAll = "0";
    static String typeUnread = "1";
    static String typeRead = "2";
    private TextView optionView;
    private RelativeLayout backButton;
    /**
     * One handler for requests 625, 626 and 633; it is created in the constructor, before onCreate
     * can send anything.
     */
    public Handler handler;



    public Ying_Tongzhi()
    {
        items = new ArrayList();
        handler = new TongzhiHandler(this);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(com.star.rencai.R.layout.pullto);
        backButton = ((RelativeLayout) findViewById(com.star.rencai.R.id.btnBack));
        // The activity itself listens for both the back button and the option icon; onClick tells
        // them apart by view id.
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(com.star.rencai.R.id.tvTitle);
        titleView.setText("面试通知");
        titleView.setSelected(true);

        optionView = (TextView) findViewById(com.star.rencai.R.id.btnOption);
        // INVISIBLE hides the text option but keeps its layout space; the clickable option on this
        // screen is the icon below.
        optionView.setVisibility(View.INVISIBLE);

        optionIcon = (ImageView) findViewById(com.star.rencai.R.id.ivOption1);
        optionIcon.setVisibility(View.VISIBLE);
        optionIcon.setOnClickListener(this);

        // Without this extra getStringExtra returns null, and sendEmailNotice and sendSmsNotice
        // call equals on this value.
        itemId = getIntent().getStringExtra("itemID");


        refreshList = (PullToRefreshListView) findViewById(com.star.rencai.R.id.lvList);
        listView = (ListView) refreshList.getRefreshableView();
        refreshList.setScrollingWhileRefreshingEnabled(true);
        // Lets the list be pulled from either end; both pulls are reported to the
        // TongzhiRefreshListener set below.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new TongzhiItemClickListener(this));
        refreshList.setOnRefreshListener(new TongzhiRefreshListener(this));
        adapter = new TongzhiAdapter(context, items);
        refreshList.setAdapter(adapter);
        // Called after the adapter is attached, so the first request goes out with the list
        // already wired up.
        initDisplayOptions();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case com.star.rencai.R.id.btnBack:
            finish();
            break;

        case com.star.rencai.R.id.ivOption1:
            // The ActionItem ids 704, 707 and 705 are the codes that onActivityResult compares
            // with the "selected" extra.
            Intent intent = new Intent(context, ActionSheetActivity.class);
            ArrayList arraylist1 = new ArrayList();
            arraylist1.add(new ActionItem(704, "\u786E\u5B9A\u53D1\u9001\u90AE\u4EF6", 0, 0));
            arraylist1.add(new ActionItem(707, "\u786E\u5B9A\u53D1\u9001\u77ED\u4FE1", 0, 0));
            arraylist1.add(new ActionItem(705, "\u8BBE\u5B9A\u9762\u8BD5\u901A\u77E5\u6A21\u677F", 0, 0));
            intent.putParcelableArrayListExtra("actionList", arraylist1);
            intent.putExtra("actionList", arraylist1);
            // Request code 421 is the only case that onActivityResult handles.
            startActivityForResult(intent, 421);
            break;

        default:
            break;
        }
    }
    /**
     * Runs once per instance and loads the list immediately, with app.extraText1 reset to "1".
     */
    void initDisplayOptions()
    {
        if (!initialized) {
            initialized = true;
            needRefresh = true;
            loading = false;
            app.extraText1 = "1";
            requestList();
        }
    }
    /**
     * Sends request 625 with the user, token and itemId, and with no page parameter; the reply
     * goes to handler.
     */
    final void requestList()
    {
        ApiClient apiclient = new ApiClient();
        RequestParams requestparams = new RequestParams();
        requestparams.put("userid", AppUtils.getUserId(context));
        requestparams.put("oauth_token", AppUtils.getOauthToken(context));
        requestparams.put("id", itemId);

        apiclient.execute(context, 625, requestparams, handler);
        // Shown on every call, with no needRefresh check.
        showProgress("\u8BF7\u7A0D\u7B49!");
    }

    /**
     * Sends request 626 for itemId, reached through action id 704; an empty itemId sends nothing
     * and shows no dialog.
     */
    private void sendEmailNotice()
    {
        if (!itemId.equals("")) {

            ApiClient apiclient = new ApiClient();
            RequestParams requestparams = new RequestParams();
            requestparams.put("userid", AppUtils.getUserId(context));
            requestparams.put("oauth_token", AppUtils.getOauthToken(context));
            requestparams.put("id", itemId);

            apiclient.execute(context, 626, requestparams, handler);
            showProgress("\u8BF7\u7A0D\u7B49!");
        }
    }

    /**
     * Same shape as sendEmailNotice, but sends request 633; reached through action id 707.
     */
    private void sendSmsNotice()
    {
        if (!itemId.equals("")) {

            ApiClient apiclient = new ApiClient();
            RequestParams requestparams = new RequestParams();
            requestparams.put("userid", AppUtils.getUserId(context));
            requestparams.put("oauth_token", AppUtils.getOauthToken(context));
            requestparams.put("id", itemId);

            apiclient.execute(context, 633, requestparams, handler);
            showProgress("\u8BF7\u7A0D\u7B49!");
        }
    }

    public void onActivityResult(int i, int j, Intent intent)
    {
        // resultCode is ignored, and a null intent does nothing; a missing "selected" extra yields
        // 0, which matches no action.
        super.onActivityResult(i, j, intent);
        if (intent != null)
            switch (i)
            {
            case 421:
                int k = intent.getIntExtra("selected", 0);
                // 704 sends request 626, 705 opens Ying_Moban with no extras, and 707 sends
                // request 633; any other code does nothing.
                if (k == 704)
                    sendEmailNotice();
                else if (k == 705)
                    startActivity(new Intent(context, com.star.rencai.yingpin.Ying_Moban.class));
                else if (k == 707)
                    sendSmsNotice();
                break;
            }
    }

    /**
     * The new Handler binds to the calling thread's looper, so call this on a thread that has one;
     * after 500 ms TongzhiStopRefreshRunnable runs with the given list.
     */
    public void completeRefreshDelayed(PullToRefreshListView pulltorefreshlistview)
    {
        Handler handler1 = new Handler();
        handler1.postDelayed(new TongzhiStopRefreshRunnable(this,pulltorefreshlistview), 500L);
    }

    /**
     * Adapter over the activity's items; row ids are positions, so they shift when entries are
     * inserted or removed.
     */
    public class TongzhiAdapter extends BaseAdapter
    {

        private ArrayList records;

        public Object getItem(int i)
        {
            return getRecord(i);
        }

        public TongzhiAdapter(Context context, ArrayList arraylist)
        {
            records = arraylist;
        }

        public int getCount()
        {
            return records.size();
        }

        public ApplyInfo getRecord(int i)
        {
            // An entry that is not an ApplyInfo throws ClassCastException, and an index out of
            // range throws IndexOutOfBoundsException.
            return (ApplyInfo)records.get(i);
        }

        public long getItemId(int i)
        {
            return (long)i;
        }

        public View getView(int i, View view, ViewGroup viewgroup)
        {
            TongzhiHolder tongzhiholder;

            // Inflation and the four findViewById calls happen only for a new row; recycled rows
            // reuse the holder kept in the tag.
            if (view == null)
            {

                view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(com.star.rencai.R.layout.ying_tongzhi, null);
                tongzhiholder = new TongzhiHolder();
                tongzhiholder.nameView = (TextView)view.findViewById(com.star.rencai.R.id.tvName);
                tongzhiholder.stageView = (TextView)view.findViewById(com.star.rencai.R.id.tvJieduan);
                tongzhiholder.timeView = (TextView)view.findViewById(com.star.rencai.R.id.tvShijian);
                tongzhiholder.statusView = (TextView)view.findViewById(com.star.rencai.R.id.tvStatus);
                view.setTag(tongzhiholder);

            } else
            {
                tongzhiholder = (TongzhiHolder)view.getTag();
            }
            ApplyInfo applyinfo = (ApplyInfo)records.get(i);
            // For a null entry, a recycled row keeps the four texts it last showed.
            if (applyinfo != null)
            {
                tongzhiholder.nameView.setText(applyinfo.getPersonName());
                tongzhiholder.stageView.setText(applyinfo.getFaceStatusName());
                tongzhiholder.timeView.setText(applyinfo.getBeginDate());
                tongzhiholder.statusView.setText(applyinfo.getNoticeStatusName());
            }
            return view;
        }
    }


    /**
     * Caches a row's four TextViews, so getView skips the lookups on recycled rows.
     */
    public class TongzhiHolder
    {
        TextView nameView;
        TextView stageView;
        TextView timeView;
        TextView statusView;
        public TongzhiHolder()
        {
            nameView = null;
            stageView = null;
            timeView = null;
            statusView = null;
        }
    }
}

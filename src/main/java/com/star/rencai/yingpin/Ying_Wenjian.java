/*
 * onCreate wires a pull-to-refresh list to a WenjianAdapter over items and sends the first load,
 * with every API reply routed to one WenjianHandler. Row actions come back as activity result 421
 * with a code in "selected": 1000 opens Ying_JianliXiangxi for itemId and vnum, and 1001 to 1003
 * each show a confirmation dialog whose listener receives this activity. updateResumeStatus sends
 * request 622 for myId with the given type, storing that type first. The methods here only read
 * myId, itemId and vnum, so those fields must hold the chosen row's values before a result or a
 * status update uses them.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.model.TalentInfo;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;

/**
 * Activity listing stored resumes from request 621, paged by app.extraText1. Row actions lead
 * to detail, restore, delete and permanent delete.
 */
public class Ying_Wenjian extends  MyBaseActivity
{

    protected TextView titleView;
    int page = 1;
    int pageSize = 1;
    boolean loading = false;
    boolean needRefresh = false;
    /**
     * The adapter keeps a reference to this same list, so whatever fills it shows up after the
     * adapter is notified.
     */
    public ArrayList<TalentInfo> items;
    WenjianAdapter adapter = null;
    FrameLayout container3 = null;
    boolean initialized = false;
    int count = 0;
    PullToRefreshListView refreshList;
    ListView listView;
    private TextView optionView;
    private RelativeLayout backButton;
    /**
     * Receives the replies to requests 621 and 622; it is created in the constructor, before
     * onCreate sends the first request.
     */
    public Handler handler;
    /**
     * myId is sent as "myid" in request 622; itemId and vnum are passed to Ying_JianliXiangxi.
     */
    String myId = "";
    String itemId = "";
    String vnum = "";
    /**
     * Holds the last type that updateResumeStatus sent, so it stays readable after the call
     * returns.
     */
    String type = "";


    public Ying_Wenjian()
    {
        items = new ArrayList();
        handler = new WenjianHandler(this);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(com.star.rencai.R.layout.pullto);

        backButton = ((RelativeLayout) findViewById(com.star.rencai.R.id.btnBack));
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(com.star.rencai.R.id.tvTitle);
        titleView.setText("暂存文件夹");
        titleView.setSelected(true);

        optionView = (TextView) findViewById(com.star.rencai.R.id.btnOption);
        // INVISIBLE hides the option but keeps its space in the layout.
        optionView.setVisibility(View.INVISIBLE);

        refreshList = (PullToRefreshListView) findViewById(com.star.rencai.R.id.lvList);
        listView = (ListView) refreshList.getRefreshableView();
        refreshList.setScrollingWhileRefreshingEnabled(true);
        // Lets the list be pulled from either end; both pulls are reported to the
        // WenjianRefreshListener set below.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new WenjianItemClickListener(this));
        refreshList.setOnRefreshListener(new WenjianRefreshListener(this));
        adapter = new WenjianAdapter(context, items);
        refreshList.setAdapter(adapter);
        // Called after the adapter is attached, so the first request is sent with the list already
        // wired up.
        initDisplayOptions();
    }

    @Override
    public void onClick(View view)
    {
        // Only the back button is routed here; any other id does nothing.
        switch (view.getId())
        {
        case com.star.rencai.R.id.btnBack:
            finish();
            break;
        }
    }
    /**
     * Runs once per instance. It resets app.extraText1 to "1" before the first load.
     */
    void initDisplayOptions()
    {
        if (!initialized) {
            initialized = true;
            // Set before requestList, so the first load shows the progress dialog.
            needRefresh = true;
            loading = false;
            app.extraText1 = "1";
            requestList();
        }
    }
    /**
     * The page comes from app.extraText1, so callers set it before calling. Unlike
     * Ying_Tongzhi, the progress dialog appears only while needRefresh is true.
     */
    final void requestList()
    {
        ApiClient apiclient = new ApiClient();
        RequestParams requestparams = new RequestParams();
        requestparams.put("userid", AppUtils.getUserId(context));
        // After initDisplayOptions this is "1"; it is sent as a string.
        requestparams.put("page", String.valueOf(app.extraText1));
        requestparams.put("oauth_token", AppUtils.getOauthToken(context));

        apiclient.execute(context, 621, requestparams, handler);
        if (needRefresh)
            showProgress("\u8BF7\u7A0D\u7B49!");
    }



    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // resultCode is ignored, and a null intent does nothing; a missing "selected" extra yields
        // 0, which matches no branch.
        if (intent != null)
            switch (i)
            {
            case 421:
                int k = intent.getIntExtra("selected", 0);
                // 1000 opens the detail screen at once, while 1001 to 1003 only show a
                // confirmation; the restore, delete and permanent-delete listeners act after the
                // user confirms, each given this activity.
                if (k == 1000) {
                    // Carries itemId, vnum and a true fromWenjian flag, so these fields must
                    // already hold the chosen row's values.
                    Intent intent1 = new Intent(this, Ying_JianliXiangxi.class);
                    intent1.putExtra("itemID", itemId);
                    intent1.putExtra("vnum", vnum);
                    intent1.putExtra("fromWenjian", true);
                    startActivity(intent1);
                }
                else if (k == 1001)
                    AppUtils.showTwoButtonDialog(context, "\u63D0\u793A", "\u786E\u8BA4\u8981\u6062\u590D\u8BE5\u7B80\u5386\u7684\u72B6\u6001\u5417\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", new com.star.rencai.yingpin.WenjianRestoreListener(this), null);
                else if (k == 1002)
                    AppUtils.showTwoButtonDialog(context, "\u63D0\u793A", "\u786E\u8BA4\u8981\u5220\u9664\u8BE5\u7B80\u5386\u5417\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", new com.star.rencai.yingpin.WenjianDeleteListener(this), null);
                else if (k == 1003)
                    AppUtils.showTwoButtonDialog(context, "\u63D0\u793A", "\u786E\u8BA4\u8981\u5F7B\u5E95\u5220\u9664\u8BE5\u7B80\u5386\u5417\uFF1F\u6B64\u64CD\u4F5C\u4E0D\u53EF\u6062\u590D\uFF01", "\u786E\u5B9A", "\u53D6\u6D88", new com.star.rencai.yingpin.WenjianPermanentDeleteListener(this), null);
                break;
            }
    }

    /**
     * The new Handler binds to the calling thread's looper; after 500 ms
     * WenjianStopRefreshRunnable runs with the given list.
     */
    public void completeRefreshDelayed(PullToRefreshListView pulltorefreshlistview)
    {
        (new Handler()).postDelayed(new WenjianStopRefreshRunnable(this,pulltorefreshlistview), 500L);
    }

    /**
     * Sends request 622 for myId with s as the type. s is stored in type before it is put in the
     * params, so the field keeps the last value sent; the progress dialog shows on every call.
     */
    void updateResumeStatus(String s)
    {
        RequestParams requestparams = new RequestParams();
        ApiClient apiclient = new ApiClient();
        requestparams.put("myid", myId);
        requestparams.put("userid", AppUtils.getUserId(context));
        requestparams.put("oauth_token", AppUtils.getOauthToken(context));
        type = s;
        requestparams.put("type", type);
        apiclient.execute(context, 622, requestparams, handler);
        showProgress("\u8BF7\u7A0D\u7B49\uFF01");
    }

    /**
     * Adapter over the activity's items; row ids are positions, so they change when entries are
     * inserted or removed.
     */
    public class WenjianAdapter extends BaseAdapter
    {

        private ArrayList records;

        public Object getItem(int i)
        {
            return getRecord(i);
        }

        public WenjianAdapter(Context context, ArrayList arraylist)
        {
            records = arraylist;
        }

        public int getCount()
        {
            return records.size();
        }

        public TalentInfo getRecord(int i)
        {
            // An entry that is not a TalentInfo throws ClassCastException, and an index out of
            // range throws IndexOutOfBoundsException.
            return (TalentInfo)records.get(i);
        }

        public long getItemId(int i)
        {
            return (long)i;
        }

        public View getView(int i, View view, ViewGroup viewgroup)
        {
            WenjianHolder wenjianholder;
            // The eight findViewById calls run only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (view == null)
            {
                view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(com.star.rencai.R.layout.ying_wenjian, null);
                wenjianholder = new WenjianHolder();
                wenjianholder.idView = (TextView)view.findViewById(com.star.rencai.R.id.tvJianliID);
                wenjianholder.dateView = (TextView)view.findViewById(com.star.rencai.R.id.tvGengxinDate);
                wenjianholder.sexView = (TextView)view.findViewById(com.star.rencai.R.id.tvSex);
                wenjianholder.educationView = (TextView)view.findViewById(com.star.rencai.R.id.tvXueli);
                wenjianholder.majorView = (TextView)view.findViewById(com.star.rencai.R.id.tvZhuanye);
                wenjianholder.schoolView = (TextView)view.findViewById(com.star.rencai.R.id.tvBiye);
                wenjianholder.locationView = (TextView)view.findViewById(com.star.rencai.R.id.tvSouzaidi);
                wenjianholder.markView = (TextView)view.findViewById(com.star.rencai.R.id.tvMark);
                view.setTag(wenjianholder);
            } else
            {
                wenjianholder = (WenjianHolder)view.getTag();
            }
            TalentInfo talentinfo = (TalentInfo)records.get(i);
            // For a null entry, a recycled row keeps all of its previous texts and its mark state.
            if (talentinfo != null)
            {
                wenjianholder.idView.setText(talentinfo.getMyId());
                wenjianholder.dateView.setText(talentinfo.getMyDate());
                wenjianholder.sexView.setText(talentinfo.getPersonSexText());
                wenjianholder.educationView.setText(talentinfo.getPersonEduName());
                wenjianholder.majorView.setText(talentinfo.getPersonSpecName());
                wenjianholder.schoolView.setText(talentinfo.getPersonCollege());
                wenjianholder.locationView.setText(talentinfo.getPersonCareaName());
                // getIsDel must not return null here, since equals is called on its result. "1"
                // shows the mark, and any other value hides it with GONE, which also clears a mark
                // left on a recycled row.
                String s = talentinfo.getIsDel();
                if (s.equals("1"))
                    wenjianholder.markView.setVisibility(View.VISIBLE);
                else
                    wenjianholder.markView.setVisibility(View.GONE);
            }
            return view;
        }
    }


    /**
     * Caches a row's eight TextViews, so getView skips findViewById on recycled rows.
     */
    public class WenjianHolder
    {

        TextView idView;
        TextView dateView;
        TextView sexView;
        TextView educationView;
        TextView majorView;
        TextView schoolView;
        TextView locationView;
        TextView markView;
        public WenjianHolder()
        {
            idView = null;
            dateView = null;
            sexView = null;
            educationView = null;
            majorView = null;
            schoolView = null;
            locationView = null;
            markView = null;
        }
    }
}

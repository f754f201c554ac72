/*
 * Fragment that shows the evaluation records for the item in yingpinId, loaded through API request
 * 606 into a pull-to-refresh list. requestList reads the page from the shared app.extraText1 and
 * sends the reply to handler, a PingjiaJiluHandler. items is the same list object the adapter
 * draws from, so whatever fills it shows after notifyDataSetChanged. A local broadcast with action
 * "addPingjiaJilu" triggers a reload, and a 421 activity result either reopens a record in
 * Ying_Pingjia or asks before deleting it. The receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.star.rencai.yingpin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.star.rencai.model.NoticeInfo;

import java.util.ArrayList;

import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.BaseFragment;

public class Ying_PingjiaJilu extends BaseFragment implements View.OnClickListener {

    int page = 1;
    int pageSize = 1;
    boolean loading5 = false;
    boolean needRefresh = false;
    /**
     * Passed by reference to PingjiaAdapter, so the adapter and the code that fills this list
     * share one object; assigning a new list to this field would leave the adapter on the old one.
     */
    public ArrayList<NoticeInfo> items;
    PingjiaAdapter adapter = null;
    FrameLayout container;
    boolean initialized = false;
    PullToRefreshListView refreshList;
    ListView listView;
    int total = 0;
    /**
     * Id sent to Ying_Pingjia when action 1000 arrives in onActivityResult; it starts empty.
     */
    String selectedId = "";
    /**
     * Static, so every instance shares one value: each newInstance call overwrites it, and the
     * latest call applies to all fragments of this class, including ones already created.
     */
    static String yingpinId = "0";
    private Button addButton;
    /**
     * Receives the replies of request 606; it is built in the constructor, so it exists before the
     * first request.
     */
    public Handler handler;
    /**
     * Kept so that onDestroy unregisters the same object that registerBroadcast registered.
     */
    private MyBroadcastReceiver receiver;

    public Ying_PingjiaJilu() {
        items = new ArrayList();
        container = null;
        handler = new PingjiaJiluHandler(this);
    }

    /**
     * Only the position goes into the arguments bundle; the id s goes into the static yingpinId,
     * so it is not part of the fragment's arguments.
     */
    public static Ying_PingjiaJilu newInstance(int i, String s) {
        Ying_PingjiaJilu pingjiaJilu = new Ying_PingjiaJilu();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        pingjiaJilu.setArguments(bundle);
        yingpinId = s;
        return pingjiaJilu;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerBroadcast();
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent through it within this process, and the
     * filter admits the action "addPingjiaJilu" only.
     */
    private void registerBroadcast() {
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter("addPingjiaJilu");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void onDestroy() {
        super.onDestroy();
        // Guarded because receiver is set only after onCreate has run registerBroadcast.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public void onResume() {
        super.onResume();
        // adapter is null until onCreateView has run initViews; the redraw picks up any change
        // made to items since the last one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // -1 is MATCH_PARENT for width and height, so the wrapper fills its parent.
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-1, -1);
        FrameLayout framelayout = new FrameLayout(context);
        framelayout.setLayoutParams(layoutparams);
        // Inflated with attachToRoot false, so it can be added to the wrapper below rather than to
        // viewgroup.
        View view = layoutinflater.inflate(com.star.rencai.R.layout.pullto_noheader, viewgroup, false);
        initViews(view);
        // Checked after initViews, which may already have called requestList through
        // initImageOptions; requestList sets the loading flag before it sends.
        if (!isLoading()) {
            requestList();
        }
        framelayout.addView(view);
        return framelayout;
    }

    private void registerCloseReceiver(View view) {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.star.rencai.CloseYingPingjiaJiluActivity");
        receiver = new MyBroadcastReceiver();
        context.registerReceiver(receiver, intentfilter);
    }

    private void initViews(View view) {
        refreshList = (PullToRefreshListView) view.findViewById(com.star.rencai.R.id.lvList);
        listView = (ListView) refreshList.getRefreshableView();
        refreshList.setScrollingWhileRefreshingEnabled(true);
        addButton = (Button) view.findViewById(com.star.rencai.R.id.btn);
        addButton.setText("\u589E\u52A0\u8BC4\u4EF7");
        addButton.setOnClickListener(this);
        refreshList = (PullToRefreshListView) view.findViewById(com.star.rencai.R.id.lvList);
        listView = (ListView) refreshList.getRefreshableView();
        refreshList.setScrollingWhileRefreshingEnabled(true);
        // Lets the list be pulled from the top and from the bottom; either pull is reported to the
        // PingjiaJiluRefreshListener set below.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new PingjiaJiluItemClickListener(this));
        refreshList.setOnRefreshListener(new PingjiaJiluRefreshListener(this));
        adapter = new PingjiaAdapter(context, items);
        refreshList.setAdapter(adapter);
        // Runs after the adapter is attached, so any request it sends starts with the list already
        // wired up.
        initImageOptions();
    }

    /**
     * Runs once per instance. It resets app.extraText1 to "1" so the next request asks for the
     * first page.
     */
    void initImageOptions() {
        if (!initialized) {
            initialized = true;
            needRefresh = true;
            loading5 = false;
            app.extraText1 = "1";
            // only load right away when the shared list has already been filled
            if (app.filterList != null && app.filterList.size() != 0) {
                requestList();
            }
        }
    }

    /**
     * Sends request 606. The reply goes to PingjiaJiluHandler through handler. The page is read
     * from app.extraText1, so callers set it first.
     */
    final void requestList() {
        // Set before execute, so a check such as the one in onCreateView sees it at once.
        setLoading(true);
        ApiClient apiclient = new ApiClient();
        RequestParams requestparams = new RequestParams();
        requestparams.put("userid", AppUtils.getUserId(context));
        requestparams.put("id", yingpinId);
        requestparams.put("page", String.valueOf(app.extraText1));
        requestparams.put("oauth_token", AppUtils.getOauthToken(context));
        apiclient.execute(context, 606, requestparams, handler);
    }

    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // resultCode j is not checked, and a null intent is ignored. A missing "selected" extra
        // yields 0, which matches neither branch.
        if (intent != null) {
            switch (i) {
            case 421:
                int k = intent.getIntExtra("selected", 0);
                if (k == 1000) {
                    // Uses whatever selectedId holds at this moment; while it is still empty,
                    // Ying_Pingjia receives an empty pingjiaID.
                    openEvaluation(selectedId);
                } else if (k == 1001) {
                    // Deletion waits for confirmation: PingjiaJiluDeleteListener receives this
                    // fragment, and the second button has no listener.
                    AppUtils.showTwoButtonDialog(context, "\u63D0\u793A", "\u786E\u5B9A\u8981\u5220\u9664\u8BE5\u8BB0\u5F55\u5417\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88",
                            new com.star.rencai.yingpin.PingjiaJiluDeleteListener(this), null);
                }
                break;
            }
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, so this must be called on a thread
     * that has one; after 500 ms PingjiaJiluStopRefreshRunnable runs with the given list.
     */
    public void completeRefreshDelayed(PullToRefreshListView pulltorefreshlistview) {
        (new Handler()).postDelayed(new PingjiaJiluStopRefreshRunnable(this,pulltorefreshlistview), 500L);
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case com.star.rencai.R.id.btn:
            // The add button sends pingjiaID "0" instead of selectedId.
            openEvaluation("0");
            break;
        }
    }

    private void openEvaluation(String s) {
        Intent intent = new Intent(context, com.star.rencai.yingpin.Ying_Pingjia.class);
        intent.putExtra("pingjiaID", s);
        // yingpinId holds the value from the latest newInstance call.
        intent.putExtra("yingpinID", yingpinId);
        startActivity(intent);
    }

    /**
     * An inner class, so it can reach needRefresh and requestList of the fragment that registered
     * it.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // A null intent or action is skipped before the action is compared.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("addPingjiaJilu")) {
                needRefresh = true;
                // app.extraText1 is not reset here, so this reloads whichever page it last named.
                requestList();
            }
        }
    }

    /**
     * Row ids are positions, so an entry's id shifts when entries before it are inserted or
     * removed.
     */
    public class PingjiaAdapter extends BaseAdapter {

        private ArrayList records;

        public Object getItem(int i) {
            return getRecord(i);
        }

        public PingjiaAdapter(Context context, ArrayList p_records) {
            records = p_records;
        }

        public int getCount() {
            return records.size();
        }

        public NoticeInfo getRecord(int i) {
            // Casts the raw entry: a non-NoticeInfo entry throws ClassCastException, and an
            // out-of-range index throws IndexOutOfBoundsException.
            return (NoticeInfo) records.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            PingjiaHolder pingjiaholder;
            // Inflates and looks up the three TextViews only for a new row; a recycled row reuses
            // the holder stored in its tag.
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(com.star.rencai.R.layout.ying_pingjiajilu, null);
                pingjiaholder = new PingjiaHolder();
                pingjiaholder.pingjiaView = (TextView) view.findViewById(com.star.rencai.R.id.tvPingjia);
                pingjiaholder.contentView = (TextView) view.findViewById(com.star.rencai.R.id.tvNeirong);
                pingjiaholder.timeView = (TextView) view.findViewById(com.star.rencai.R.id.tvShijian);
                view.setTag(pingjiaholder);
            } else {
                pingjiaholder = (PingjiaHolder) view.getTag();
            }
            NoticeInfo noticeinfo = (NoticeInfo) records.get(i);
            // For a null entry, a recycled row keeps the text it last showed.
            if (noticeinfo != null) {
                pingjiaholder.pingjiaView.setText(noticeinfo.getTitle());
                pingjiaholder.contentView.setText(noticeinfo.getContent());
                pingjiaholder.timeView.setText(noticeinfo.getRegDate());
            }
            return view;
        }
    }

    /**
     * Caches a row's three TextViews, so getView skips findViewById on recycled rows.
     */
    public class PingjiaHolder {
        TextView pingjiaView;
        TextView contentView;
        TextView timeView;

        public PingjiaHolder() {
            pingjiaView = null;
            contentView = null;
            timeView = null;
        }
    }
}

/*
 * Builds a résumé search form inside a fragment and turns the user's choices into extras for a
 * search screen, Ying_JianliGuanli. bindViews hooks each row to onClick, which either opens an
 * in-place list dialog or starts a picker activity with a request code. The dialogs store an index
 * into parallel label and value arrays, and onActivityResult stores the id and label that come
 * back for each request code. startSearch then reads every field, maps each index to its value and
 * sends the default codes for anything left unset. Education and salary options come from lists
 * held on app, and the salary list is fetched through ApiClient when it is empty, with replies
 * going to resultHandler.
 */
package com.star.rencai.yingpin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.star.rencai.AreaActivity;
import com.star.rencai.R;
import com.star.rencai.gangwei.SitActivity;
import com.star.rencai.model.ApiResult;

import org.selrivo.base.ApiClient;
import org.selrivo.base.BaseFragment;

import java.util.ArrayList;

public class Ying_Guanjianci extends BaseFragment implements View.OnClickListener {

    Button searchButton;

    private LinearLayout  lobGangweiLayout;
    private TextView gangweiText;
    /**
     * Id returned by SitActivity for request code 12. "00" is the start value that startSearch
     * sends when nothing was picked, and the same value makes onActivityResult clear the label.
     */
    String sitId = "00";

    TextView lowEducationText;
    TextView highEducationText;
    /**
     * Ids taken from app.educationList in showEducationDialog. "00" is both the start value and
     * the value restored when the user taps the first "选择取消" row.
     */
    String lowEducationId = "00";
    String highEducationId = "00";

    private LinearLayout sexLayout;
    TextView sexText;
    /**
     * Labels and values are parallel arrays picked by one index: sexIndex 1 shows 男 and sends "0".
     * Every choice field below follows this pattern, so each pair must keep the same length and
     * order.
     */
    String[] sexLabels = new String[]{"不限", "男", "女"};
    String[] sexValues = new String[]{"-1", "0", "1"};
    /**
     * Starts at 0, so an untouched row sends the first value, here "-1" for 不限.
     */
    int sexIndex = 0;
    private EditText lowAgeEdit; //低年龄
    private EditText highAgeEdit; //高年龄

    private LinearLayout    areaLayout;
    private TextView areaText;
    /**
     * Replaced by the "areaID" extra from AreaActivity under request code 11. The start value is
     * sent as "area" when no area was chosen.
     */
    String areaId = "000000";

    private LinearLayout    profLayout; //职能
    private TextView profText;
    /**
     * Filled from the "jobID" extra of the JobActivity result, request code 17.
     */
    String profId = "00";

    private LinearLayout    lcAreaLayout; //居留地
    private TextView lcAreaText;
    /**
     * Filled from the AreaActivity result for request code 14.
     */
    String lcAreaId = "000000";

    private LinearLayout    curAreaLayout; //工作地
    private TextView curAreaText;
    /**
     * Filled from the AreaActivity result for request code 13.
     */
    String curAreaId = "000000";

    private LinearLayout    photoLayout;
    TextView photoText;
    String[] photoLabels = new String[]{"不限", "无", "有"};
    String[] photoValues = new String[]{"-1", "0", "1"};
    int photoIndex = 0;

    private EditText keywordEdit;

    private LinearLayout   resumeTypeLayout;
    TextView resumeTypeText;
    String[] resumeTypeLabels = new String[]{"不限", "普通简历", "学生简历"};
    String[] resumeTypeValues = new String[]{"-1", "0", "1"};
    int resumeTypeIndex = 0;

    private LinearLayout   marryLayout;
    TextView marryText;
    String[] marryLabels = new String[]{"不详", "未婚", "已婚"};
    /**
     * Unlike most other choice fields, the marriage codes are two-digit strings, and the default
     * index 0 sends "00".
     */
    String[] marryValues = new String[]{"00", "01", "02"};
    int marryIndex = 0;

    private EditText lowDateEdit; //低毕业日期
    private EditText highDateEdit; //高毕业日期
    private LinearLayout    specLayout; //专业
    private TextView specText;
    /**
     * Filled from the "majorID" extra of the MajorActivity result, request code 16.
     */
    String majorId = "0000";

    private LinearLayout    arriveLayout; //到岗时间
    TextView arriveText;
    String[] arriveLabels = new String[]{"不限", "面议", "一周内", "二周内", "一个月内", "二个月内", "三个月内", "随时到岗"};
    /**
     * Index-aligned with arriveLabels. 不限 and 面议 both send "0", and, for example, index 4 (一个月内)
     * sends "31".
     */
    String[] arriveValues = new String[]{"0", "0", "7", "15", "31", "63", "93", "999"};
    int arriveIndex = 0;

    private LinearLayout    wsitLayout; //期望岗位
    private TextView wsitText;
    /**
     * Filled from the SitActivity result for request code 15.
     */
    String wsitId = "00";

    private EditText   wageEdit; //薪资
    private LinearLayout workTypeLayout; //工作性质
    TextView workTypeText;
    String[] workTypeLabels = new String[]{"不限", "全职", "兼职", "实习", "短期"};
    String[] workTypeValues = new String[]{"0", "1", "2", "3", "4"};
    int workTypeIndex = 0;

    private LinearLayout    salaryLayout;
    TextView salaryText;
    /**
     * Holds a position in app.salaryList, not a dialog row. showSalaryDialog stores which-1, and
     * -1 means no salary filter, which startSearch sends as "0".
     */
    int salaryIndex = -1;

    private LinearLayout    englishLayout; //应试级别
    TextView englishText;
    String[] englishLevelLabels = new String[]{"不详", "未参加", "CET-3", "CET-4", "CET-6", "专业四级", "专业八级", "专业八级"};
    /**
     * Index-aligned with englishLevelLabels, so englishLevelIndex 3 (CET-4) sends "4".
     */
    String[] englishLevelValues = new String[]{"0", "1", "3", "4", "5", "8", "9", "11"};
    int englishLevelIndex = 0;

    private LinearLayout    speakLayout; //英文口语级别
    TextView speakText;
    String[] speakLevelLabels = new String[]{"不详", "母语", "流利", "良好", "一般"};
    String[] speakLevelValues = new String[]{"0", "1", "2", "3", "4"};
    int speakLevelIndex = 0;

    TextView langText;
    String[] langLabels = new String[]{"不限", "英语", "日语", "俄语", "法语", "德语", "意大利语", "西班牙语", "朝鲜语", "蒙古语", "葡萄牙", "其它"};
    /**
     * Two-digit codes aligned with langLabels. The last label, 其它, sends "99".
     */
    String[] langValues = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "99"};
    int langIndex = 0;

    TextView langLevelText;
    String[] langLevelLabels = new String[]{"不限", "精通", "熟练", "良好", "一般"};
    String[] langLevelValues = new String[]{"00", "01", "02", "03", "04"};
    int langLevelIndex = 0;

    /**
     * Factory that stores the given position in the arguments bundle under "position". The
     * fragment is built through the no-argument constructor, and the platform recreates fragments
     * that way together with their arguments.
     */
    public static Ying_Guanjianci newInstance(int position) {
        Ying_Guanjianci f = new Ying_Guanjianci();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is wrapped in a full-size FrameLayout, and that wrapper is returned
        // as the fragment's root view.
        FrameLayout.LayoutParams fpLayoutParamsW = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout rl = new FrameLayout(context);
        rl.setLayoutParams(fpLayoutParamsW);
        View ret = inflater.inflate(R.layout.ying_guanjianci, container, false);
        // Views must be bound before loadSalaryOptions runs and before any click can arrive,
        // because every handler and dialog callback writes to these fields.
        bindViews(ret);
        loadSalaryOptions();
        rl.addView(ret);
        return rl;
    }

    @Override
    public void onClick(View v) {
        // Picker rows start activities with request codes 11 to 17, and onActivityResult matches
        // each code to one field. The other cases open in-place dialogs or run the search, and an
        // id not listed here does nothing.
        int id = v.getId();
        switch(id){
            case R.id.lobtn_gangwei:
                Intent sitIntent = new Intent(context, SitActivity.class);
                // Only this position picker passes "fromWhere" = "guanjianci". The
                // expected-position picker under request code 15 starts the same activity without
                // it.
                sitIntent.putExtra("fromWhere", "guanjianci");
                startActivityForResult(sitIntent, 12);
                break;
            case R.id.tvXueliL:
                showEducationDialog(false);
                break;
            case R.id.tvXueliH:
                showEducationDialog(true);
                break;
            case R.id.lobtn_sex:
                showSexDialog();
                break;
            case R.id.lobtn_didian:
                Intent areaIntent = new Intent(context, AreaActivity.class);
                // All three area rows open the same AreaActivity. Only the request code (11, 13 or
                // 14) decides whether areaId, curAreaId or lcAreaId receives the result.
                startActivityForResult(areaIntent, 11);
                break;
            case R.id.lobtn_curarea:
                Intent curAreaIntent = new Intent(context, AreaActivity.class);
                startActivityForResult(curAreaIntent, 13);
                break;
            case R.id.lobtn_lcarea:
                Intent lcAreaIntent = new Intent(context, AreaActivity.class);
                startActivityForResult(lcAreaIntent, 14);
                break;
            case R.id.lobtn_prof:
                Intent jobIntent = new Intent(context, JobActivity.class);
                // Request code 17 is handled by the branch that fills profId and profText.
                startActivityForResult(jobIntent, 17);
                break;
            case R.id.lobtn_lspec:
                Intent majorIntent = new Intent(context, MajorActivity.class);
                // Request code 16 is handled by the branch that fills majorId and specText.
                startActivityForResult(majorIntent, 16);
                break;
            case R.id.lobtn_wsit:
                Intent wsitIntent = new Intent(context, SitActivity.class);
                startActivityForResult(wsitIntent, 15);
                break;
            case R.id.lobtn_zhaopian:
                showPhotoDialog();
                break;
            case R.id.lobtn_resumetype:
                showResumeTypeDialog();
                break;
            case R.id.lobtn_marry:
                showMarryDialog();
                break;
            case R.id.lobtn_arrive:
                showArriveDialog();
                break;
            case R.id.lobtn_wtype:
                showWorkTypeDialog();
                break;
            case R.id.lobtn_englishlevel:
                showEnglishLevelDialog();
                break;
            case R.id.lobtn_speaklevel:
                showSpeakLevelDialog();
                break;
            case R.id.tvLang:
                showLanguageDialog();
                break;
            case R.id.tvLevel:
                showLanguageLevelDialog();
                break;
            case R.id.lobtn_salary:
                showSalaryDialog();
                break;
            case R.id.btn:
                startSearch();
                break;
        }
    }

    /**
     * Looks up each clickable row and its display text in the inflated layout and registers this
     * fragment as the click listener. The edit fields get no listener, because startSearch reads
     * them directly.
     */
    private void bindViews(View ret){
        searchButton = (Button) ret.findViewById(R.id.btn);
        searchButton.setOnClickListener(this);

        lobGangweiLayout = (LinearLayout)ret.findViewById(R.id.lobtn_gangwei);
        lobGangweiLayout.setOnClickListener(this);
        gangweiText = (TextView)ret.findViewById(R.id.tvGangwei);

        // The two education bounds use their text views as click targets, and onClick tells them
        // apart by view id.
        lowEducationText = (TextView)ret.findViewById(R.id.tvXueliL);
        lowEducationText.setOnClickListener(this);
        highEducationText = (TextView)ret.findViewById(R.id.tvXueliH);
        highEducationText.setOnClickListener(this);

        sexLayout = (LinearLayout) ret.findViewById(R.id.lobtn_sex);
        sexLayout.setOnClickListener(this);
        sexText = (TextView) ret.findViewById(R.id.tvSex);
        lowAgeEdit = (EditText) ret.findViewById(R.id.evOldL);
        highAgeEdit = (EditText) ret.findViewById(R.id.evOldH);

        areaLayout = (LinearLayout)ret.findViewById(R.id.lobtn_didian);
        areaLayout.setOnClickListener(this);
        areaText = (TextView)ret.findViewById(R.id.tvDidian);

        photoLayout = (LinearLayout)ret.findViewById(R.id.lobtn_zhaopian);
        photoLayout.setOnClickListener(this);
        photoText = (TextView)ret.findViewById(R.id.tvZhaopian);

        keywordEdit = (EditText)ret.findViewById(R.id.evKeyword);

        resumeTypeLayout = (LinearLayout)ret.findViewById(R.id.lobtn_resumetype);
        resumeTypeLayout.setOnClickListener(this);
        resumeTypeText = (TextView)ret.findViewById(R.id.tvResumeType);

        marryLayout = (LinearLayout)ret.findViewById(R.id.lobtn_marry);
        marryLayout.setOnClickListener(this);
        marryText = (TextView)ret.findViewById(R.id.tvMarry);

        profLayout = (LinearLayout)ret.findViewById(R.id.lobtn_prof);
        profLayout.setOnClickListener(this);
        profText = (TextView)ret.findViewById(R.id.tvProf);

        curAreaLayout = (LinearLayout)ret.findViewById(R.id.lobtn_curarea);
        curAreaLayout.setOnClickListener(this);
        curAreaText = (TextView)ret.findViewById(R.id.tvCurArea);

        lcAreaLayout = (LinearLayout)ret.findViewById(R.id.lobtn_lcarea);
        lcAreaLayout.setOnClickListener(this);
        lcAreaText = (TextView)ret.findViewById(R.id.tvLcArea);
        lowDateEdit = (EditText) ret.findViewById(R.id.evLgdate); //低毕业日期
        highDateEdit = (EditText) ret.findViewById(R.id.evHgdate); //高毕业日期

        specLayout = (LinearLayout)ret.findViewById(R.id.lobtn_lspec);
        specLayout.setOnClickListener(this);
        specText = (TextView)ret.findViewById(R.id.tvLspec);

        arriveLayout = (LinearLayout)ret.findViewById(R.id.lobtn_arrive);
        arriveLayout.setOnClickListener(this);
        arriveText = (TextView)ret.findViewById(R.id.tvArrive);

        wsitLayout = (LinearLayout)ret.findViewById(R.id.lobtn_wsit);
        wsitLayout.setOnClickListener(this);
        wsitText = (TextView)ret.findViewById(R.id.tvWsit);

        wageEdit = (EditText) ret.findViewById(R.id.evWage); //薪资
        workTypeLayout = (LinearLayout) ret.findViewById(R.id.lobtn_wtype); //工作性质
        workTypeLayout.setOnClickListener(this);
        workTypeText = (TextView) ret.findViewById(R.id.tvWtype);

        englishLayout = (LinearLayout) ret.findViewById(R.id.lobtn_englishlevel); //应试级别
        englishLayout.setOnClickListener(this);
        englishText = (TextView) ret.findViewById(R.id.tvEnglishLevel);

        speakLayout = (LinearLayout) ret.findViewById(R.id.lobtn_speaklevel); //英文口语级别
        speakLayout.setOnClickListener(this);
        speakText = (TextView) ret.findViewById(R.id.tvSpeakLevel);

        // The language and language-level texts are tapped directly instead of through an
        // enclosing row layout, so their ids are the ones listed in onClick.
        langText = (TextView) ret.findViewById(R.id.tvLang);
        langText.setOnClickListener(this);

        langLevelText = (TextView) ret.findViewById(R.id.tvLevel);
        langLevelText.setOnClickListener(this);

        salaryLayout = (LinearLayout)ret.findViewById(R.id.lobtn_salary);
        salaryLayout.setOnClickListener(this);
        salaryText = (TextView)ret.findViewById(R.id.tvSalary);
    }

    /**
     * One dialog serves both education bounds, and high chooses which text and id are written. Row
     * 0 is the "选择取消" entry added by buildOptionLabels, so list items are offset by one: tapping
     * row 3 reads app.educationList.get(2).
     */
    private void showEducationDialog(final boolean high){
        new AlertDialog.Builder(context)
                .setTitle("学历")
                .setItems(buildOptionLabels(app.educationList), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clear entry resets both the label and the id to "00", the same state
                        // as before any choice.
                        if(which==0){
                            if(high) {
                                highEducationText.setText("");
                                highEducationId = "00";
                            }else{
                                lowEducationText.setText("");
                                lowEducationId = "00";
                            }
                        }else {
                            ApiResult item = (ApiResult) app.educationList.get(which-1);
                            if (high) {
                                highEducationText.setText(item.getName());
                                highEducationId = item.getId();
                            } else {
                                lowEducationText.setText(item.getName());
                                lowEducationId = item.getId();
                            }
                        }
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Stores the tapped row as sexIndex and shows its label at once. The matching value is looked
     * up only in startSearch. The 取消 button has no listener, so it just closes the dialog and
     * keeps the earlier choice.
     */
    private void showSexDialog(){
        new AlertDialog.Builder(context)
            .setTitle("性别")
            .setItems(sexLabels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sexText.setText(sexLabels[which]);
                    sexIndex = which;
                    dialog.dismiss();
                }
            })
            .setNeutralButton("取消", null)
            .show();
    }

    /**
     * Same index-only pattern as showSexDialog. photoIndex selects from photoValues when the
     * search starts.
     */
    private void showPhotoDialog(){
        new AlertDialog.Builder(context)
            .setTitle("照片")
            .setItems(photoLabels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    photoText.setText(photoLabels[which]);
                    photoIndex = which;
                    dialog.dismiss();
                }
            })
            .setNeutralButton("取消", null)
            .show();
    }

    /**
     * Sets resumeTypeIndex. Row 2 (学生简历) later sends "1".
     */
    private void showResumeTypeDialog(){
        new AlertDialog.Builder(context)
                .setTitle("简历类型")
                .setItems(resumeTypeLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resumeTypeText.setText(resumeTypeLabels[which]);
                        resumeTypeIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets marryIndex. Row 1 (未婚) later sends "01".
     */
    private void showMarryDialog(){
        new AlertDialog.Builder(context)
                .setTitle("结婚情况")
                .setItems(marryLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        marryText.setText(marryLabels[which]);
                        marryIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets arriveIndex. The value sent is looked up in arriveValues, not parsed from the label.
     */
    private void showArriveDialog(){
        new AlertDialog.Builder(context)
                .setTitle("可到岗时间")
                .setItems(arriveLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        arriveText.setText(arriveLabels[which]);
                        arriveIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets workTypeIndex, and row 0 (不限) sends "0".
     */
    private void showWorkTypeDialog(){
        new AlertDialog.Builder(context)
                .setTitle("工作性质")
                .setItems(workTypeLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        workTypeText.setText(workTypeLabels[which]);
                        workTypeIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets englishLevelIndex into the parallel englishLevelValues array.
     */
    private void showEnglishLevelDialog(){
        new AlertDialog.Builder(context)
                .setTitle("英语等级")
                .setItems(englishLevelLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        englishText.setText(englishLevelLabels[which]);
                        englishLevelIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets speakLevelIndex, and row 1 (母语) sends "1".
     */
    private void showSpeakLevelDialog(){
        new AlertDialog.Builder(context)
                .setTitle("英语口语")
                .setItems(speakLevelLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        speakText.setText(speakLevelLabels[which]);
                        speakLevelIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets langIndex. The language and its level are chosen in separate dialogs and sent as
     * separate extras.
     */
    private void showLanguageDialog(){
        new AlertDialog.Builder(context)
                .setTitle("所学语言")
                .setItems(langLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        langText.setText(langLabels[which]);
                        langIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Sets langLevelIndex, and row 0 (不限) sends "00".
     */
    private void showLanguageLevelDialog(){
        new AlertDialog.Builder(context)
                .setTitle("所学语言等级")
                .setItems(langLevelLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        langLevelText.setText(langLevelLabels[which]);
                        langLevelIndex = which;
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Labels come from app.salaryList through buildOptionLabels, so row 0 clears the choice and
     * row n maps to list position n-1. For example, tapping row 2 shows the name of item 1 and
     * stores salaryIndex 1.
     */
    private void showSalaryDialog(){
        new AlertDialog.Builder(context)
                .setTitle("月薪")
                .setItems(buildOptionLabels(app.salaryList), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            salaryText.setText("");
                            salaryIndex = -1;
                        }else {
                            salaryText.setText(((ApiResult) app.salaryList.get(which-1)).getName());
                            salaryIndex = which-1;
                        }
                    }
                })
                .setNeutralButton("取消", null)
                .show();
    }

    /**
     * Collects every form field into extras for Ying_JianliGuanli. isIDSearch is false, which
     * marks this as a criteria search.
     */
    public void startSearch(){
        Intent intent = new Intent(context,  Ying_JianliGuanli.class);
        //是不是根据ID来搜索
        intent.putExtra("isIDSearch",false);

            // Free text and picked ids are sent as they are. Empty age fields send an empty
            // string, while empty graduation dates and an empty wage below are replaced by "0".
            intent.putExtra("sit",sitId);
            intent.putExtra("ledu",lowEducationId); //低学历
            // Indices become values only here. For example, sexIndex 2 sends sexValues[2], which
            // is "1".
            intent.putExtra("sex",sexValues[sexIndex]);
            intent.putExtra("hedu",highEducationId); //高学历
            intent.putExtra("lage", lowAgeEdit.getText().toString()); //低年龄
            intent.putExtra("hage", highAgeEdit.getText().toString()); //高年龄
            intent.putExtra("area",areaId); //地区
            intent.putExtra("photo",photoValues[photoIndex]);  //是否有照片
            intent.putExtra("key",keywordEdit.getText().toString()); //关键词
            intent.putExtra("resumetype",resumeTypeValues[resumeTypeIndex]); //简历类型
            intent.putExtra("marry",marryValues[marryIndex]); //婚否
            intent.putExtra("prof",profId); //职能
            intent.putExtra("lcarea",lcAreaId); //居留地
            intent.putExtra("curarea",curAreaId); //当前工作地
            // An empty field becomes "0", and anything typed is passed through unchecked. For
            // example, "2015" is sent as "2015".
            intent.putExtra("lgdate",lowDateEdit.getText().toString().equals("") ? "0" : lowDateEdit.getText().toString()); //低毕业日期
            intent.putExtra("hgdate", highDateEdit.getText().toString().equals("") ? "0" : highDateEdit.getText().toString()); //高毕业日期
            intent.putExtra("lspec",majorId); //专业
            intent.putExtra("arrive", arriveValues[arriveIndex]); //到岗时间
            intent.putExtra("wsit",wsitId); //期望岗位
            intent.putExtra("wage", wageEdit.getText().toString().equals("") ? "0" : wageEdit.getText().toString()); //薪资
            intent.putExtra("wtype",workTypeValues[workTypeIndex]); //工作类型
            intent.putExtra("englishlevel",englishLevelValues[englishLevelIndex]); //应试级别
            intent.putExtra("speaklevel",speakLevelValues[speakLevelIndex]); //英文口语级别
            intent.putExtra("level",langLevelValues[langLevelIndex]); //所学语言等级
            intent.putExtra("lang",langValues[langIndex]); //所学语言
            // -1 means no salary was picked or the choice was cleared, so "0" is sent. Otherwise
            // the id of the stored list position is sent, which relies on app.salaryList still
            // holding the same items as when the user chose.
            if(salaryIndex==-1){
                intent.putExtra("salary","0"); //月薪
            }else {
                intent.putExtra("salary", ((ApiResult) app.salaryList.get(salaryIndex)).getId()); //月薪
            }
        startActivity(intent);
    }


    /**
     * Sends request 603 through ApiClient only when app.salaryList exists and is empty. A null
     * list skips the request, and a non-empty list is reused. setLoading(true) is called before
     * the call, and the reply goes to resultHandler.
     */
    private void loadSalaryOptions(){
        //如果已经加载过了，就不用再次加载
        if (app.salaryList!=null&&app.salaryList.size() == 0) {
            setLoading(true);
            ApiClient ac = new ApiClient();
            ac.execute(context, 603, null, resultHandler);
        }
    }

    /**
     * Returns one more label than there are items. Index 0 is the clear entry "选择取消", and item i
     * sits at i+1, so three items give four labels. Every element must be an ApiResult, or the
     * cast throws ClassCastException.
     */
    public String[] buildOptionLabels(ArrayList items) {
        String[] options = new String[items.size()+1];
        options[0] = "选择取消";
        for(int i=0; i<items.size(); i++){
            options[i+1] = ((ApiResult)items.get(i)).getName();
        }
        return options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless the picker returned RESULT_OK with data, so backing out keeps
        // the previous id and label.
        if(resultCode == Activity.RESULT_OK && data!=null) {
            if (requestCode == 11){
                //地点
                areaId = data.getStringExtra("areaID");
                areaText.setText(data.getStringExtra("areaStr"));
            } else if (requestCode == 12){
                //岗位
                sitId = data.getStringExtra("sitId");
                // "00" from the position picker means no position, so the label is emptied instead
                // of showing the returned text.
                if(sitId.equals("00")){
                    gangweiText.setText("");
                }else {
                    gangweiText.setText(data.getStringExtra("sitStr"));
                }
            } else if (requestCode == 13){
                //当前工作地
                curAreaId = data.getStringExtra("areaID");
                curAreaText.setText(data.getStringExtra("areaStr"));
            } else if (requestCode == 14){
                //居留地
                lcAreaId = data.getStringExtra("areaID");
                lcAreaText.setText(data.getStringExtra("areaStr"));
            } else if (requestCode == 15){
                //期望岗位
                wsitId = data.getStringExtra("sitId");
                wsitText.setText(data.getStringExtra("sitStr"));
            } else if (requestCode == 16){
                //专业
                majorId = data.getStringExtra("majorID");
                specText.setText(data.getStringExtra("majorStr"));
            } else if (requestCode == 17){
                //职能
                profId = data.getStringExtra("jobID");
                profText.setText(data.getStringExtra("jobStr"));
            }
        }
        // super is called after the fields are updated, for every request code and result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created when the fragment is constructed, with a reference to this fragment, so it already
     * exists when loadSalaryOptions passes it to ApiClient.
     */
    public Handler resultHandler = new GuanjianciMessageHandler(this);
}

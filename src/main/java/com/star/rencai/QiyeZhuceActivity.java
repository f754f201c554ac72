/*
 * Collects a company's registration details, a business-licence photo and an optional map
 * location, validates them and submits them as request 2 through ApiClient; requests 1, 2 and 900
 * all reply to the same RegisterMessageHandler. onCreate fires request 1 and shows a progress
 * dialog before wiring the views. Picker screens come back through onActivityResult by request
 * code: 11 for the area, 21 for the map, and 421 for the photo action sheet. The action sheet
 * leads to the camera (34) or the gallery (33), then to CropImage (35). After cropping, the image
 * is recompressed in place and sent as request 900, guarded by the busy flag.
 */
package com.star.rencai;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.star.rencai.gangwei.ActionSheetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.selrivo.baidumap.GetLocationActivity;
import org.selrivo.base.ApiClient;
import org.selrivo.base.AppUtils;
import org.selrivo.base.MyBaseActivity;
import org.selrivo.base.MyGlobal;
import org.selrivo.crop.CropImage;
import org.selrivo.crop.CropUtil;
import org.selrivo.crop.InternalStorageContentProvider;
import org.selrivo.items.ActionItem;

public class QiyeZhuceActivity
  extends MyBaseActivity
  implements View.OnClickListener
{
  private RelativeLayout backLayout;
  private TextView titleView;
  private TextView companyNameView;
  private TextView agreementView;
  TextView typeView;
  TextView industryView;
  TextView natureView;
  private TextView areaView;
  private LinearLayout typeLayout;
  private LinearLayout industryLayout;
  private LinearLayout natureLayout;
  private LinearLayout areaLayout;
  private LinearLayout mapLayout;
  ImageView uploadImage;
  String photoPath;
  /**
   * Labels shown in the industry dialog; industryCodes has the same 25 entries, so the two arrays
   * line up by position and must be edited together.
   */
  public String[] industryOptions = { "计算机互联网", "电子/通讯/电器", "机械/仪器/仪表", "房地产/建筑/安装/装璜", "金融/投资/保险/经济", "生产/制造", "造纸/印刷/包装", "动力/电力/能源", "五金矿产/金属制品", "运输/物流/快递", "广告/策划/设计", "新闻/媒体/出版", "信息咨询/事务所/人才交流", "教育/文化/科研/培训", "政府/公共事业", "医疗/卫生事业", "制药/生物工程", "旅游/酒店/餐饮服务", "纺织服装", "农林牧渔", "娱乐/运动/休闲", "日用生活服务/商业服务", "物资供销", "轻工", "其他" };
  public String[] industryCodes = { "01", "02", "03", "04", "05", "06", "07", "08", "10", "11", "12", "13", "14", "15", "16", "17", "18", "20", "21", "22", "23", "24", "26", "27", "99" };
  /**
   * Labels for the nature dialog; natureCodes has the same 10 entries in matching order.
   */
  public String[] natureOptions = { "外商独资企业", "中外合营/合资/合作", "跨国企业", "私营/民营企业", "国有企业", "股份制企业", "国内上市公司", "政府机关/非盈利机构", "事业单位", "其他" };
  public String[] natureCodes = { "21", "23", "24", "25", "27", "28", "29", "30", "31", "99" };
  /**
   * Flipped by each click on the agreement checkbox rather than read from the checkbox itself, and
   * checked first in submitRegister.
   */
  boolean agreed = false;
  /**
   * bizType is required at submit time, while industry and companyType are sent as they stand,
   * even when empty.
   */
  String bizType = "";
  String industry = "";
  String companyType = "";
  /**
   * Area id returned by AreaActivity under request 11; submitRegister refuses to continue while it
   * is empty.
   */
  String areaId = "";
  /**
   * Switches the action-sheet entries between take/pick (1000, 1001) and replace (1002, 1003);
   * both pairs lead to the same camera or gallery path.
   */
  boolean hasPhoto = false;
  /**
   * Shared staging file: the camera writes here and gallery images are copied here before
   * cropping; initDisplayOptions sets it once.
   */
  private File tempPhotoFile = null;
  /**
   * Crop output, rebuilt by initCropFile before each crop as news_image.jpg in MyGlobal.imageDir,
   * so each crop overwrites the previous one.
   */
  private File cropFile = null;
  private EditText licenseEdit;
  private EditText registerOrgEdit;
  private EditText websiteEdit;
  private EditText addressEdit;
  private EditText orgCodeEdit;
  private EditText contactPersonEdit;
  private EditText phone1Edit;
  private EditText phone2Edit;
  private EditText mobileEdit;
  private EditText faxEdit;
  private EditText emailEdit;
  private CheckBox agreeCheckBox;
  private Button submitButton;
  /**
   * String forms of the map coordinates, empty until a map result arrives, so a form sent without
   * a location carries empty strings.
   */
  String latitudeText = "";
  String longitudeText = "";
  double longitude = 0.0D;
  double latitude = 0.0D;
  private final String agreementHtml = "<body>我同意  <a href=\"\">《示例招聘平台单位用户协议》<a>，并自愿遵守该协议。</body>";
  /**
   * Receives the replies to requests 1, 2 and 900 made from this screen.
   */
  private Handler handler = new RegisterMessageHandler(this);
  
  public QiyeZhuceActivity() {}
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_qiyezhuce);
    // Request 1 starts before the views are looked up; its reply goes through handler, and the
    // progress dialog shown next covers the wait.
    new ApiClient().execute(this, 1, null, this.handler);
    showProgress("请稍等!");
    initDisplayOptions();
    initViews();
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default: 
      return;
    case R.id.btnBack: 
      finish();
      return;
    case R.id.lobtn_leixing: 
      showTypeDialog();
      return;
    case R.id.lobtn_hangye: 
      showIndustryDialog();
      return;
    case R.id.lobtn_xingzhi: 
      showNatureDialog();
      return;
    case R.id.lobtn_suozaidi: 
      // AreaActivity returns areaStr for display and areaID for submission under request code 11.
      startActivityForResult(new Intent(this.context, AreaActivity.class), 11);
      return;
    case R.id.lobtn_map: 
      Intent localIntent1 = new Intent(this.context, GetLocationActivity.class);
      // The current coordinates, 0.0 before any pick, seed the map screen; the result comes back
      // under request 21.
      localIntent1.putExtra("lon", this.longitude);
      localIntent1.putExtra("lat", this.latitude);
      startActivityForResult(localIntent1, 21);
      return;
    case R.id.tvURL: 
      Intent localIntent3 = new Intent(this.context, WebViewActivity.class);
      localIntent3.putExtra("urlStr", "http://www.jobs-portal.example/Api/TermHtml5");
      localIntent3.putExtra("call_type", 17);
      startActivity(localIntent3);
      return;
    case R.id.cbTongyi: 
      // Toggles the flag on each click; when it turns on, the form scrolls to its bottom after a
      // 200 ms delay.
      if (this.agreed)
      {
        this.agreed = false;
        return;
      }
      this.agreed = true;
      scrollToBottom();
      return;
    case R.id.btnZhuce: 
      submitRegister();
      return;
    case R.id.ivUpload: 
      Intent localIntent2 = new Intent(this.context, ActionSheetActivity.class);
      ArrayList localArrayList = new ArrayList();
      // Before a photo exists the sheet offers take and pick; afterwards it offers replace
      // options, whose ids 1002 and 1003 map to the same actions in onActivityResult.
      if (!this.hasPhoto)
      {
        localArrayList.add(new ActionItem(1000, "拍照", 0, 0));
        localArrayList.add(new ActionItem(1001, "选择相册图片", 0, 0));
      }
      else
      {
        localArrayList.add(new ActionItem(1002, "从拍照替换", 0, 0));
        localArrayList.add(new ActionItem(1003, "从相册替换", 0, 0));
      }
      localIntent2.putParcelableArrayListExtra("actionList", localArrayList);
      localIntent2.putExtra("actionList", localArrayList);
      // The chosen item's id comes back in the selected extra under request 421.
      startActivityForResult(localIntent2, 421);
    }
  }
  
  private void initViews()
  {
    this.titleView = ((TextView)findViewById(R.id.tvTitle));
    this.titleView.setText("注册");
    this.backLayout = ((RelativeLayout)findViewById(R.id.btnBack));
    this.backLayout.setVisibility(0);
    this.backLayout.setOnClickListener(this);
    this.typeLayout = ((LinearLayout)findViewById(R.id.lobtn_leixing));
    this.industryLayout = ((LinearLayout)findViewById(R.id.lobtn_hangye));
    this.natureLayout = ((LinearLayout)findViewById(R.id.lobtn_xingzhi));
    this.areaLayout = ((LinearLayout)findViewById(R.id.lobtn_suozaidi));
    this.mapLayout = ((LinearLayout)findViewById(R.id.lobtn_map));
    this.typeLayout.setOnClickListener(this);
    this.industryLayout.setOnClickListener(this);
    this.natureLayout.setOnClickListener(this);
    this.areaLayout.setOnClickListener(this);
    this.mapLayout.setOnClickListener(this);
    this.uploadImage = ((ImageView)findViewById(R.id.ivUpload));
    this.uploadImage.setOnClickListener(this);
    this.companyNameView = ((TextView)findViewById(R.id.tvQiyeName));
    this.agreementView = ((TextView)findViewById(R.id.tvURL));
    this.agreementView.setOnClickListener(this);
    this.agreementView.setText(Html.fromHtml("<body>我同意  <a href=\"\">《示例招聘平台单位用户协议》<a>，并自愿遵守该协议。</body>"));
    this.typeView = ((TextView)findViewById(R.id.tvLeixin));
    this.industryView = ((TextView)findViewById(R.id.tvHangye));
    this.natureView = ((TextView)findViewById(R.id.tvXingzhi));
    this.areaView = ((TextView)findViewById(R.id.tvSuozaidi));
    this.licenseEdit = ((EditText)findViewById(R.id.tvZhizhaohao));
    this.registerOrgEdit = ((EditText)findViewById(R.id.tvZhucejigou));
    this.websiteEdit = ((EditText)findViewById(R.id.tvWangdi));
    this.addressEdit = ((EditText)findViewById(R.id.tvDizhi));
    this.orgCodeEdit = ((EditText)findViewById(R.id.tvBianma));
    this.contactPersonEdit = ((EditText)findViewById(R.id.tvLianshiren));
    this.phone1Edit = ((EditText)findViewById(R.id.tvDianshuo1));
    this.phone2Edit = ((EditText)findViewById(R.id.tvDianshuo2));
    this.mobileEdit = ((EditText)findViewById(R.id.tvshouji));
    this.faxEdit = ((EditText)findViewById(R.id.tvChuanzhen));
    this.emailEdit = ((EditText)findViewById(R.id.tvYouxiang));
    this.agreeCheckBox = ((CheckBox)findViewById(R.id.cbTongyi));
    this.agreeCheckBox.setOnClickListener(this);
    this.submitButton = ((Button)findViewById(R.id.btnZhuce));
    this.submitButton.setOnClickListener(this);
  }
  
  private void showTypeDialog()
  {
    new AlertDialog.Builder(this).setTitle("申请类型").setItems(this.app.titleArray, new QiyeZhuceTypeListener(this)).setNeutralButton("取消", null).show();
  }
  
  private void showIndustryDialog()
  {
    new AlertDialog.Builder(this).setTitle("所属行业").setItems(this.industryOptions, new QiyeZhuceChoiceListener(this)).setNeutralButton("取消", null).show();
  }
  
  private void showNatureDialog()
  {
    new AlertDialog.Builder(this).setTitle("单位性质").setItems(this.natureOptions, new QiyeZhuceOptionListener(this)).setNeutralButton("取消", null).show();
  }
  
  private void submitRegister()
  {
    // Checks run in a fixed order and stop at the first failure with a single toast, so the user
    // is told about one field at a time.
    if (!this.agreed)
    {
      showToast("您必须首先同意《示例招聘平台单位用户协议》才能继续注册！");
      return;
    }
    String str1 = this.companyNameView.getText().toString();
    String str2 = this.licenseEdit.getText().toString();
    String str3 = this.registerOrgEdit.getText().toString();
    String str4 = this.websiteEdit.getText().toString();
    String str5 = this.addressEdit.getText().toString();
    String str6 = this.orgCodeEdit.getText().toString();
    String str7 = this.contactPersonEdit.getText().toString();
    String str8 = this.phone1Edit.getText().toString();
    String str9 = this.phone2Edit.getText().toString();
    String str10 = this.mobileEdit.getText().toString();
    String str11 = this.faxEdit.getText().toString();
    String str12 = this.emailEdit.getText().toString();
    if (str1.equals(""))
    {
      showToast("请输入单位名称！");
      return;
    }
    if (this.bizType.equals(""))
    {
      showToast("请选择业务类型！");
      return;
    }
    if (this.areaId.equals(""))
    {
      showToast("请选择所在地！");
      return;
    }
    if (str2.equals(""))
    {
      showToast("请输入营业执照号！");
      return;
    }
    // The photo check comes before the licence-number length check, so a short number with no
    // photo reports the missing photo first.
    if (this.photoPath == null)
    {
      showToast("请上传营业执照的照片！");
      return;
    }
    // For example, a 9-character number such as 123456789 fails here, while 10 or more characters
    // pass.
    if (str2.length() < 10)
    {
      showToast("请输入正确的营业执照号！");
      return;
    }
    if (str3.equals(""))
    {
      showToast("请输入注册机构！");
      return;
    }
    if (str7.equals(""))
    {
      showToast("请输入联系人！");
      return;
    }
    if (str8.equals(""))
    {
      showToast("请输入联系电话！");
      return;
    }
    // The mobile number is optional: empty passes, otherwise AppUtils.isPhoneNumber must accept
    // it, or the final toast below is shown.
    if ((str10.equals("")) || (AppUtils.isPhoneNumber(str10)))
    {
      if (str12.equals(""))
      {
        showToast("请输入电子邮箱！");
        return;
      }
      if (!AppUtils.isEmail(str12))
      {
        showToast("请输入正确的电子邮箱！");
        return;
      }
      RequestParams localRequestParams = new RequestParams();
      localRequestParams.put("p_name", str1);
      localRequestParams.put("p_biz", this.bizType);
      localRequestParams.put("p_industry", this.industry);
      localRequestParams.put("p_type", this.companyType);
      localRequestParams.put("p_area", this.areaId);
      localRequestParams.put("p_no", str2);
      localRequestParams.put("p_depart", str3);
      localRequestParams.put("p_net", str4);
      localRequestParams.put("p_addr", str5);
      localRequestParams.put("p_zip", str6);
      localRequestParams.put("p_er", str7);
      localRequestParams.put("p_tel", str8);
      localRequestParams.put("p_tel2", str9);
      localRequestParams.put("p_tel3", str10);
      localRequestParams.put("p_fax", str11);
      localRequestParams.put("p_email", str12);
      // The stored photo path is sent with .jpg appended.
      localRequestParams.put("p_b_photo", this.photoPath + ".jpg");
      localRequestParams.put("p_latitude", this.latitudeText);
      localRequestParams.put("p_longitude", this.longitudeText);
      localRequestParams.put("RNDNUM", this.app.searchKeyword);
      // Request 2 posts the form and its reply arrives through handler; the progress dialog can be
      // dismissed by the user.
      new ApiClient().execute(this.context, 2, localRequestParams, this.handler);
      this.progressDialog = ProgressDialog.show(this.context, "", "请稍等!", true);
      this.progressDialog.setCancelable(true);
      return;
    }
    showToast("请输入正确的手机号码！");
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only RESULT_OK (-1) results are handled; cancelled pickers leave all state unchanged.
    if (paramInt2 == -1) {
      switch (paramInt1)
      {
      default: 
        return;
      // Gallery result: it breaks out of the switch into the copy-and-crop block below, while the
      // cases that return stop here.
      case 33: 
        break;
      // Camera result: the photo is expected in tempPhotoFile, so it goes straight to cropping.
      case 34: 
        try
        {
          initCropFile();
          startCrop(this.tempPhotoFile.getPath(), this.cropFile.getPath());
        }
        catch (Exception localException1)
        {
          Log.e("QiyeZhuceActivity", "Error while creating temp file", localException1);
        }
        return;
      case 11: 
        // The area text is only displayed; areaId is what submitRegister requires and sends.
        String str = paramIntent.getStringExtra("areaStr");
        this.areaId = paramIntent.getStringExtra("areaID");
        this.areaView.setText(str);
        return;
      case 21: 
        // Missing extras default to 0.0; both numbers are also kept as strings for the request,
        // and the returned location text overwrites the address field.
        this.longitude = paramIntent.getDoubleExtra("longitude", 0.0D);
        this.latitude = paramIntent.getDoubleExtra("latitude", 0.0D);
        this.latitudeText = String.valueOf(this.latitude);
        this.longitudeText = String.valueOf(this.longitude);
        String str1 = paramIntent.getStringExtra("location");
        this.addressEdit.setText(str1);
        return;
      case 421: 
        // 1000 and 1002 open the camera, 1001 and 1003 the gallery; any other id opens neither.
        switch (paramIntent.getIntExtra("selected", 0))
        {
        case 1000: 
        case 1002: 
          openCamera();
          break;
        case 1001: 
        case 1003: 
          openGallery();
          break;
        }
        break;
      case 35: 
        // Cropped image path returned by CropImage; a null path ends handling without a message.
        String str2 = paramIntent.getStringExtra("image-path");
        if (str2 != null)
        {
          AppUtils.setStringPref(this.context, "picName", str2);
          // The path is saved under picName, then the file is recompressed in place; only success
          // leads to the upload.
          if (compressPhoto(new File(str2)))
          {
            // The busy flag stops a second upload from starting while one is running.
            if (isBusy()) {
              return;
            }
            setBusy(true);
            ApiClient localApiClient = new ApiClient();
            // Request 900 takes no params; the image path travels through app.extraText1 instead.
            this.app.extraText1 = str2;
            localApiClient.execute(this, 900, null, this.handler);
            showProgress("请稍等!");
            return;
          }
          // Recompression failed, so nothing is sent.
          Toast.makeText(this.context, "上传失败！", 0).show();
          return;
        }
        return;
      }
      // Copy the image behind the result's data URI into the temp file and open the cropper
      try
      {
        initCropFile();
        ContentResolver localContentResolver = getContentResolver();
        InputStream localInputStream2 = localContentResolver.openInputStream(paramIntent.getData());
        FileOutputStream localFileOutputStream3 = new FileOutputStream(this.tempPhotoFile);
        CropUtil.copyStream(localInputStream2, localFileOutputStream3);
        // The output is closed before cropping so the crop screen reads the complete file.
        localFileOutputStream3.close();
        localInputStream2.close();
        startCrop(this.tempPhotoFile.getPath(), this.cropFile.getPath());
      }
      catch (Exception localException2)
      {
        Log.e("QiyeZhuceActivity", "Error while creating temp file", localException2);
      }
    }
  }
  
  private void scrollToBottom()
  {
    final ScrollView localScrollView = (ScrollView)findViewById(R.id.scrollView);
    localScrollView.postDelayed(new QiyeScrollRunnable(this, localScrollView), 200L);
  }
  
  public void initDisplayOptions()
  {
    // Chosen once: external storage when mounted, otherwise the app's files directory; openCamera
    // makes the same check to pick a matching output URI.
    if (this.tempPhotoFile == null) {
      if ("mounted".equals(Environment.getExternalStorageState())) {
        this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "mxh_temp.jpg");
      } else {
        this.tempPhotoFile = new File(getFilesDir(), "mxh_temp.jpg");
      }
    }
  }
  
  public void initCropFile()
  {
    this.cropFile = new File(MyGlobal.imageDir, "news_image.jpg");
  }
  
  private void startCrop(String paramString1, String paramString2)
  {
    Intent localIntent = new Intent(this, CropImage.class);
    localIntent.putExtra("image-path", paramString1);
    localIntent.putExtra("dest-path", paramString2);
    localIntent.putExtra("scale", true);
    localIntent.putExtra("originalEnabled", false);
    // Cropping is locked to a 4:3 aspect, and the result returns under request 35 with the
    // image-path extra.
    localIntent.putExtra("aspectX", 4);
    localIntent.putExtra("aspectY", 3);
    startActivityForResult(localIntent, 35);
  }
  
  private void openCamera()
  {
    Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    try
    {
      // Mounted storage gets a file URI to tempPhotoFile; otherwise the camera writes through
      // InternalStorageContentProvider.
      Uri localUri = "mounted".equals(Environment.getExternalStorageState()) ? Uri.fromFile(this.tempPhotoFile) : InternalStorageContentProvider.CONTENT_URI;
      localIntent.putExtra("output", localUri);
      localIntent.putExtra("return-data", true);
      startActivityForResult(localIntent, 34);
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      // Without an app that can take pictures, the tap only logs and nothing else happens.
      Log.d("QiyeZhuceActivity", "cannot take picture", localActivityNotFoundException);
    }
  }
  
  private void openGallery()
  {
    Intent localIntent = new Intent("android.intent.action.PICK");
    localIntent.setType("image/*");
    startActivityForResult(localIntent, 33);
  }
  
  // Re-encodes files larger than 300 KB as JPEG with a quality scaled down by the file size
  private boolean compressPhoto(File paramFile)
  {
    boolean bool = false;
    if (paramFile != null)
    {
      // Size in whole KB, rounded down by the integer division.
      int j = Integer.parseInt(String.valueOf(paramFile.length() / 1024L));
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
      Bitmap localBitmap = BitmapFactory.decodeFile(paramFile.getPath(), localOptions);
      int k;
      // Quality is 30000 divided by the size in KB: 600 KB gives 50, 3000 KB gives 10, and above
      // 30000 KB the quotient is 0, so it is raised to 1. Files of 300 KB or less get 100 and are
      // not rewritten.
      if (300 >= j) {
        k = 100;
      } else if (30000 / j == 0) {
        k = 1;
      } else {
        k = 30000 / j;
      }
      if (k < 100) {
        // A file that can't be decoded fails only when recompression is needed.
        if (localBitmap == null) {
          return bool;
        }
        FileOutputStream localFileOutputStream = null;
        try
        {
          // Overwrites the original file with the recompressed JPEG.
          localFileOutputStream = new FileOutputStream(paramFile);
          localBitmap.compress(Bitmap.CompressFormat.JPEG, k, localFileOutputStream);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          return bool;
        }
        finally
        {
          try
          {
            localFileOutputStream.close();
          }
          catch (IOException localIOException3)
          {
            localIOException3.printStackTrace();
            return bool;
          }
        }
      }
      // Reached when no recompression was needed or when it succeeded.
      bool = true;
    }
    return bool;
  }
}

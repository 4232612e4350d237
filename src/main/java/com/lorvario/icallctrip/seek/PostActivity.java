/*
 * Screen for writing and sending a travel note. onCreate builds the views, prefills the contact
 * fields from per-account preferences and starts a network location request. Each successful fix
 * stores the city, district and road in currentAddress. Tapping the location row decides whether
 * that address is copied into location, and the time row opens a DatePickerDialog. The save button
 * checks seven fields in order before calling ApiClient.submitNote, and onDestroy releases the
 * location proxy.
 */
package com.lorvario.icallctrip.seek;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.lorvario.icallctrip.ICallApplication;
import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.utils.PrefsHelper;
import com.lorvario.icallctrip.view.dialog.LoadingDialog;

import java.util.Calendar;

/**
 * Serves as its own click listener for the save, time and location views and as the AMap location
 * listener. Only the AMapLocation callback does any work.
 */
public class PostActivity extends Activity implements View.OnClickListener,AMapLocationListener{
    private TextView titleName;
    private TextView pageTitle;
    private Button saveButton;
    
    private LinearLayout locationLayout;
    private TextView locationView;
    private ImageView mapImage;
    private EditText destinationInput;
    private EditText contentInput;
    /**
     * Its displayed text, not a separate date value, is what submitPost sends as departureTime.
     */
    TextView timeView;
    private EditText timeInput;
    private EditText wechatInput;
    private EditText qqInput;
    private EditText phoneInput;
    
    LoadingDialog loadingDialog;
    
    /**
     * submitPost checks this flag rather than timeView's text, so a departure time counts as
     * chosen only once the flag is true. The field is package-visible.
     */
    boolean timeSelected=false;//是否选择了出发时间
    private DatePickerDialog.OnDateSetListener dateSetListener;
    
    private LocationManagerProxy locationManager;
    /**
     * location is what gets sent, and currentAddress is the last fix. Turning the toggle on copies
     * currentAddress at that moment, so a later fix is picked up only by toggling off and on
     * again.
     */
    private boolean locationEnabled=false;
    private String location="";
    private String currentAddress="";
    
    /**
     * These are refilled from the inputs on every save attempt, including attempts that then fail
     * validation.
     */
    private String destination;
    private String departureTime;
    private String travelTime;
    private String wechat;
    private String qq;
    private String phone;
    private String content;
    
    /**
     * Passed to ApiClient.submitNote, so the submit result arrives here.
     */
    private Handler handler = new PostHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        initViews();
        startLocating();
    }
    
    private void initViews(){
        titleName = (TextView)findViewById(R.id.title_name);
        titleName.setText("找玩伴");
        pageTitle= (TextView)findViewById(R.id.seek_title);
        pageTitle.setText("发帖");
        
        findViewById(R.id.ll_back).setOnClickListener(new PostBackListener(this));
        
        saveButton= (Button)findViewById(R.id.btn_save);
        saveButton.setText("完成");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        
        locationLayout = (LinearLayout)findViewById(R.id.ll_location);
        locationLayout.setOnClickListener(this);
        mapImage= (ImageView)findViewById(R.id.img_map);
        locationView = (TextView)findViewById(R.id.tv_location);
        timeView = (TextView)findViewById(R.id.tv_time);
        timeView.setOnClickListener(this);
        
        wechatInput = (EditText)findViewById(R.id.et_wechat);
        qqInput = (EditText)findViewById(R.id.et_qq);
        phoneInput = (EditText)findViewById(R.id.et_phone);
        destinationInput = (EditText)findViewById(R.id.et_destination);
        timeInput = (EditText)findViewById(R.id.et_time);
        contentInput = (EditText)findViewById(R.id.et_content);
        
        // Saved contact values are keyed per account by suffixing accountNumber;
        // PersonnalInfoHandler writes these keys. If no per-account phone is saved, the USERNAME2
        // value is used instead.
        if(PrefsHelper.getInstance(this).getString("icall_phone_"+ICallApplication.accountNumber, "").equals(""))
        {
            phoneInput.setText(PrefsHelper.getInstance(this).getString("USERNAME2"));
        }
        else
        {
            phoneInput.setText(PrefsHelper.getInstance(this).getString("icall_phone_"+ICallApplication.accountNumber));
        }
        
        // Unlike phone, wechat and qq have no fallback key when the per-account value is missing.
        wechatInput.setText(PrefsHelper.getInstance(this).getString("icall_wechat_"+ICallApplication.accountNumber));
        qqInput.setText(PrefsHelper.getInstance(this).getString("icall_qq_"+ICallApplication.accountNumber));
    }
    
    /**
     * A new listener and dialog are created on each tap, opening on today's date. Calendar.MONTH
     * is zero-based, which is the form DatePickerDialog takes.
     */
    private void showDatePicker(){
        dateSetListener = new DateSetListener(this);
        DatePickerDialog dp = new DatePickerDialog(this,dateSetListener ,
                Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        dp.show();
    }
    
    /**
     * Validation stops at the first failing field, in the order destination, departure time,
     * travel time, wechat, qq, phone, content, and shows one toast. TextUtils.isEmpty rejects only
     * empty text, so a field of spaces passes.
     */
    private void submitPost(){
        destination = destinationInput.getText().toString();
        departureTime = timeView.getText().toString();
        travelTime = timeInput.getText().toString();
        wechat = wechatInput.getText().toString();
        qq = qqInput.getText().toString();
        phone = phoneInput.getText().toString();
        content = contentInput.getText().toString();
        if(TextUtils.isEmpty(destination)){
            Toast.makeText(this, "请输入目的地", Toast.LENGTH_SHORT).show();
        }else if(!timeSelected){
            Toast.makeText(this, "请输入出发时间", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(travelTime)){
            Toast.makeText(this, "请输入旅行时间", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(wechat)){
            Toast.makeText(this, "请输入微信号", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(qq)){
            Toast.makeText(this, "请输入QQ号码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(content)){
            Toast.makeText(this, "请输入详细描述", Toast.LENGTH_SHORT).show();
        }else{
            // A new LoadingDialog is made on each send that passes validation, and the field keeps
            // only the latest one.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            
            // The account is sent with "86" prefixed, e.g. accountNumber "123" becomes "86123".
            // location is whatever the toggle last copied, possibly empty.
            ApiClient.submitNote(this,"86"+ICallApplication.accountNumber,destination,departureTime,travelTime,wechat,
                    qq,phone,content,location,handler);
        }
    }
    
    private void startLocating(){
        // 初始化定位
        locationManager = LocationManagerProxy.getInstance(this);
        // 关闭gps定位
        locationManager.setGpsEnable(false);
        // Passes the "lbs" provider with -1 and 15 as the time and distance arguments, and this
        // activity as listener. With GPS disabled above, fixes rely on network positioning.
        locationManager.requestLocationData(
                "lbs", -1, 15, this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_save:
           submitPost();
            break;
        case R.id.tv_time:
            showDatePicker();
            break;
        case R.id.ll_location:
            // Each tap flips the flag and swaps label and icon. Turning it on before any
            // successful fix copies an empty currentAddress.
            locationEnabled=!locationEnabled;
            
            if(locationEnabled){
                locationView.setText("已显示我的位置");
                mapImage.setBackgroundResource(R.drawable.icon_map_h);
                location=currentAddress;
            }else{
                locationView.setText("点击显示我的位置");
                mapImage.setBackgroundResource(R.drawable.icon_map);
                location="";
            }
            
            break;
            
        default:
            break;
        }
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a non-null fix with error code 0 updates currentAddress. A failed fix is logged and
        // the previous address kept, and a null fix is ignored.
        if (amapLocation != null&&amapLocation.getAMapException().getErrorCode() == 0) {
            
            System.out.println("所在国家="+amapLocation.getCountry());
            System.out.println("所在省="+amapLocation.getProvince());
            System.out.println("所在市="+amapLocation.getCity());
            System.out.println("所在区县="+amapLocation.getDistrict());
            System.out.println("所在街道="+amapLocation.getRoad());
            System.out.println("详细地址="+amapLocation.getAddress());
           
            // City, district and road are joined with no separator, e.g. "A", "B", "C" gives
            // "ABC". A null part appends the text "null", as StringBuilder does.
            currentAddress=(new StringBuilder()).append(amapLocation.getCity()).append(amapLocation.getDistrict()).append(amapLocation.getRoad()).toString();
        }else if (amapLocation != null){
            Log.e("AmapErr","Location ERR:" + amapLocation.getAMapException().getErrorCode());
        }
    }
    /**
     * This and the three callbacks below are required by the listener interface and intentionally
     * do nothing.
     */
    @Override
    public void onLocationChanged(Location arg0) {
        
    }
    @Override
    public void onProviderDisabled(String arg0) {
        
    }
    @Override
    public void onProviderEnabled(String arg0) {
        
    }
    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        
    }
    
    /**
     * The proxy is created in onCreate and destroyed here, when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
      //移除定位请求  
        locationManager.removeUpdates(this);
        // 销毁定位
        locationManager.destroy();
    }
}

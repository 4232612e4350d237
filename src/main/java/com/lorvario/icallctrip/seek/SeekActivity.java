/*
 * Home page of the seek section. onCreate sets the titles, wires five click targets and a city
 * grid, then calls ApiClient.fetchPopularCities with a SeekHandler built over this activity. Each
 * click opens a screen chosen by view id. Tapping a grid cell opens NoteActivity with that cell's
 * city name as the "city" extra. CityAdapter renders each SeekLink as a name plus an image loaded
 * through AppUtils.
 */
package com.lorvario.icallctrip.seek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.icallctrip.R;
import com.lorvario.icallctrip.net.ApiClient;
import com.lorvario.icallctrip.seek.bean.SeekLink;
import com.lorvario.icallctrip.seek.message.MsgCenterActivity;
import com.lorvario.icallctrip.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
    private TextView titleName;
    private TextView pageTitle;
    private TextView searchView;
    private TextView feedbackView;
    
    private Button postButton;
    private Button msgButton;
    private Button personalInfoButton;
    
    CityAdapter cityAdapter;
    GridView cityGrid;
    /**
     * Starts empty and is package-visible. onItemClick indexes into it by grid position, so the
     * grid's adapter must show these same items in the same order.
     */
    List<SeekLink> cities = new ArrayList<SeekLink>();
    
    /**
     * Created during construction on the main thread and given to fetchPopularCities, so the
     * popular-city reply is handled on that thread.
     */
    private Handler handler = new SeekHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        initViews();
    }
    
    private void initViews(){
        titleName = (TextView)findViewById(R.id.title_name);
        titleName.setText("找玩伴");
        pageTitle= (TextView)findViewById(R.id.seek_title);
        pageTitle.setText("首页");
        
        findViewById(R.id.ll_back).setOnClickListener(new SeekBackListener(this));
        
        feedbackView=(TextView)findViewById(R.id.tv_feedback);
        searchView=(TextView)findViewById(R.id.tv_search);
        feedbackView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        
        postButton=(Button)findViewById(R.id.btn_post);
        msgButton=(Button)findViewById(R.id.btn_msg);
        personalInfoButton=(Button)findViewById(R.id.btn_p_info);
        
        postButton.setVisibility(View.VISIBLE);
        msgButton.setVisibility(View.VISIBLE);
        personalInfoButton.setVisibility(View.VISIBLE);
        
        postButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        personalInfoButton.setOnClickListener(this);
        
        cityGrid = (GridView)findViewById(R.id.grid_city);
        cityGrid.setOnItemClickListener(this);
        
        // Sent last, after the grid and its item listener exist; the grid has no adapter until the
        // reply provides one.
        ApiClient.fetchPopularCities(this, handler);
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_search:
            startActivity(new Intent(SeekActivity.this,ChooseCityActivity.class));
            break;
        case R.id.tv_feedback:
            startActivity(new Intent(SeekActivity.this,FeedBackActivity.class));
            break;
        case R.id.btn_post:
            startActivity(new Intent(SeekActivity.this,PostActivity.class));
            break;
        case R.id.btn_msg:
            startActivity(new Intent(SeekActivity.this,MsgCenterActivity.class));
            break;
        case R.id.btn_p_info:
            startActivity(new Intent(SeekActivity.this,PersonnalInfoActivity.class));
            break;
        default:
            break;
        }
        
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent noteIntent=new Intent(SeekActivity.this,NoteActivity.class);
        noteIntent.putExtra("city", cities.get(position).getName());
        startActivity(noteIntent);
    }
    
    /**
     * Adapter over a SeekLink list using a view holder: a row is inflated only when no recycled
     * view is offered.
     */
    class CityAdapter extends BaseAdapter {
        private List<SeekLink> cities;
        private Context context;
        
        public CityAdapter(Context context, List<SeekLink> cities) {
            this.context = context;
            this.cities = cities;
        }
        
        @Override
        public int getCount() {
            return cities.size();
        }
        
        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }
        
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled convertView already carries its ViewHolder in its tag, so findViewById
            // runs only for newly inflated rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.popular_city_item, parent, false);
                holder.cityImage = (ImageView) convertView.findViewById(R.id.img_city);                
                holder.cityName = (TextView) convertView.findViewById(R.id.tv_city);                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            SeekLink city = cities.get(index);
            // Reading the tag again returns the same holder obtained in either branch above.
            holder = (ViewHolder) convertView.getTag();
           
            holder.cityName.setText(city.getName());

            // The image is requested from the SeekLink's url on every bind, including recycled
            // rows.
            AppUtils.displayImage(holder.cityImage, city.getUrl());
            return convertView;
        }
        
        private class ViewHolder {
            public ImageView cityImage;
            public TextView cityName;
        }
    }
}

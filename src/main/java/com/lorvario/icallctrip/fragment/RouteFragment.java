/*
 * Route-planning page that inflates its layout once, keeps it in the fragment, and detaches it
 * from any old parent before handing it back to the framework.
 */
package com.lorvario.icallctrip.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvario.icallctrip.R;

//路线规划Fragment
public class RouteFragment extends Fragment{
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated tree is cached, so initViews runs only on the first call.
		if(rootView==null){
			System.out.println("onCreateView");
			rootView = inflater.inflate(R.layout.fragment_route, null);
			initViews(rootView);
		}
		//缓存的rootView需要判断是否被加载过避免
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent!=null){
            System.out.println("parent");
            parent.removeView(rootView);
        }
        return rootView;
	}

	@SuppressWarnings("deprecation")
	private void initViews(View v) {

	}


	
	
}

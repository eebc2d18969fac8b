/*
 * Shows the notification screen. onCreateView inflates the layout, titles the header
 * "Notification", hides its right-side image and text, and finds the list. onActivityCreated then
 * attaches a MyNotificationAdapter built from the activity alone, so the list's contents come from
 * that adapter.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.MyNotificationAdapter;

public class FragmentNotification extends BaseFragment
{

	
	
	View view;
	
	ImageView rightsideimage_header;
	TextView righttext_header;
	TextView title;
	ImageView backbtn;
	MyNotificationAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		
		view = inflater.inflate(R.layout.notification, container,false);
		rightsideimage_header = (ImageView)view.findViewById(R.id.header_iv_rightsideimage);
		righttext_header = (TextView)view.findViewById(R.id.header_tv_rightsidetext);
		title = (TextView)view.findViewById(R.id.header_tv_title);
		rightsideimage_header.setVisibility(View.GONE);
		righttext_header.setVisibility(View.GONE);
		title.setText("Notification");
		listView = (ListView)view.findViewById(R.id.notification_listview);
		return view;
		
	}
	
	/**
	 * Declared here but assigned in onCreateView; onActivityCreated needs it set before it
	 * attaches the adapter.
	 */
	ListView listView;
	
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		 adapter = new MyNotificationAdapter(getActivity());
		 listView.setAdapter(adapter);
		
	}

	@Override
	public String getTagText()
	{
		return null;
	}

	@Override
	public boolean onBackPressed()
	{
		return false;
	}
}

/*
 * Displays one homework message taken from the intent: a subject icon and label, the sender with
 * the send time, and the body text. The content scroll view is hidden while the fields are filled
 * and shown afterwards. It is shown even when no homework parcel arrived, in which case the views
 * keep whatever the layout gives them.
 */
package com.alravio.protector.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.type.HomeWork;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;
import com.zalritor.utils.MsStringUtils;

public class HomeWorkViewActivity extends FLActivity {
	HomeWork homeWork=null;
	
	public ScrollView contentScroll;
	Button backButton;
	
	
	private TextView senderText;
	private TextView contentText;
	private TextView typeText;
	private ImageView typeIcon;
	
	CallBack callback = new HomeWorkViewCallBack(this);
	
	private final String className="HomeWorkViewActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_home_work_view);
		
		Intent intent=getIntent();
		homeWork=(HomeWork) intent.getParcelableExtra("intent.juyuan.protector.homework");
		
		linkUiVar();
		bindListener();
		
		ensureUi();			
	}
	
	public void linkUiVar(){
		backButton=(Button) findViewById(R.id.btn_back);
		contentScroll=(ScrollView) findViewById(R.id.act_content);
		
		
		
		senderText=(TextView) findViewById(R.id.list_info);
		contentText=(TextView) findViewById(R.id.act_v_hint);
		
		typeText=(TextView) findViewById(R.id.act_v_subject);
		typeIcon=(ImageView) findViewById(R.id.act_v_icon);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new HomeWorkViewCloseListener(this));
	}
	
	public void ensureUi(){
		contentScroll.setVisibility(View.GONE);
		
		if(homeWork!=null){
			// Unmatched subjects keep the art icon and show the raw msgType as the label. For
			// example, 数学 picks the math icon and the label 数学, while any other value keeps the
			// art icon and shows that value itself.
			int iconRes=R.drawable.bg_experience_icon_art;
			String tt=homeWork.msgType;
			
			if(homeWork.msgType.equals("语文")){
				iconRes=R.drawable.bg_experience_icon_native;
				tt="语文";
			}else if(homeWork.msgType.equals("数学")){
				iconRes=R.drawable.bg_experience_icon_math;
				tt="数学";
			}else if(homeWork.msgType.equals("英语")){
				iconRes=R.drawable.bg_experience_icon_eng;
				tt="英语";
			}else if(homeWork.msgType.equals("体育")){
				iconRes=R.drawable.bg_experience_icon_phy;
				tt="体育";
			}

			typeIcon.setImageResource(iconRes);
			typeText.setText(tt);
			
			// The sender and the send time, formatted by timeToString2, share one line separated
			// by a space.
			String timeText=homeWork.sender+" "+MsStringUtils.timeToString2(homeWork.sendTime);
			senderText.setText(timeText);
			
			contentText.setText(homeWork.content);
		}
			
		contentScroll.setVisibility(View.VISIBLE);
	}
}

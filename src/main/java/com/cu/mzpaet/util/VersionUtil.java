/*
 * Checks a remote service for a newer app version, offers it in a dialog, downloads the package to
 * external storage with a progress display, and opens the system installer. start tests
 * connectivity, then getVersion fetches and parses the version record on a worker thread; if the
 * remote code is above the installed versionCode it posts message 1 to hand, which shows the offer
 * dialog. Accepting calls Update, which builds the progress view and starts downFile, whose thread
 * posts 2 and 3 for progress and 4 when it ends. Most paths that end without installing send
 * GETVERSION_FALSE to the caller's handler; when the record's Levels is "1", declining or
 * abandoning finishes the activity instead.
 */
package com.cu.mzpaet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cu.mzpaet.R;
import com.cu.mzpaet.model.Versions;
import com.cu.mzpaet.service.WSUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VersionUtil {

	private static final String KEY = "YOUR_VERSION_KEY";
	private Context context;
	private Activity activity;
	/**
	 * Update notes from the record's "Contents" field, kept apart from ver and shown as the offer
	 * dialog's body.
	 */
	private String verstr;
	/**
	 * Base name for the download; ".apk" is appended both when writing the file and when
	 * installing, so setFileName must be called before the download starts.
	 */
	private String fileName; 
	private	Versions ver;
 	private ProgressBar pb;
	private TextView tvPart,tv_downtitle;
	/**
	 * Written by the download thread and read by hand's handleMessage in buildNumPart.
	 */
	private int fileSize=0;
	private int downLoadFileSize=0;
	/**
	 * Caller's handler; it receives GETVERSION_FALSE whenever no update goes ahead.
	 */
	private Handler handler;
	public static final int GETVERSION_FALSE = 184614;
	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * worker threads reach UI code only through these messages.
	 */
	public Handler hand=new Handler(){
		public void handleMessage(Message msg) {			
			switch(msg.what){	
		    
		    case      1:	  			          			
		    	doNewVersionUpdate();
		    	break;
		    case      2:
		    	// Message 2 arrives once, after the content length is known, so the bar's maximum
		    	// and progress are both in bytes.
		    	pb.setMax(fileSize);
		    	buildNumPart();
		    	break;		
		    case      3:
		    	buildNumPart();
		    	break;
		    case      4:
		    	// update is still true only if the download neither failed nor was abandoned.
		    	if (update) {
		    			    	
		    		Intent intent = new Intent(Intent.ACTION_VIEW); 
		    		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),fileName + ".apk")),
                        "application/vnd.android.package-archive");      
		    		activity.startActivity(intent); 
		    		activity.finish();
		    	} else {
		    		if (ver.getLevels().equals("1")) {
		    			activity.finish();
		    		} else {
		    			handler.sendEmptyMessage(GETVERSION_FALSE);
		    		}
		    	}	    	
		    	break;
		  	}
		super.handleMessage(msg);
		}
		};

     public VersionUtil(Context context, Activity activity, Handler handler) {
    	
  		this.context = context;
		this.activity = activity;
		this.handler = handler;
		
	}
	
     public void setFileName(String fileName) {
    	 this.fileName = fileName;
     }
     
     public void start() {
    	 if (goodNet()) {
    		 getVersion();
    	 } else {
    		 if (handler != null) {
    			 this.handler.sendEmptyMessage(GETVERSION_FALSE);
    		 }
    	 }
     }
    
	public void getVersion(){
	
		new Thread() {
			@Override
			public void run() {
			
				List <NameValuePair> params = new ArrayList<NameValuePair>();  
		       	// The key is the only request parameter.
		       	params.add(new BasicNameValuePair("key", KEY)); 
		    	String baseUrl =  new WSUtil().getVersionsUrl();
		    	String string = WebService.GetResponse(baseUrl, params);				
			    try
		    	{				    					    						
				    if (string != null) {
				    	// A literal "null" body is handled the same as no response.
				    	if (!string.equals("null")) {
				    		JSONObject jArray = new JSONObject(string);		    		
				    		ver=new Versions();		    						    					
		    				ver.setAddTime(jArray.getString("AddTime"));
		    				verstr = jArray.getString("Contents");
		    				ver.setLevels(jArray.getString("Levels"));
		    				ver.setVerCode(jArray.getString("VerCode"));
		    				ver.setVerName(jArray.getString("VerName"));
		    				ver.setPath(jArray.getString("Path"));
		    				// A non-numeric VerCode throws inside Integer.valueOf and is reported
		    				// as GETVERSION_FALSE by the catch below; with installed code 12 and
		    				// remote "13", message 1 is posted.
		    				if (getVerCode() < Integer.valueOf(ver.getVerCode())) {
		    					hand.sendEmptyMessage(1);
	    					} else {
	    						handler.sendEmptyMessage(GETVERSION_FALSE);
	    					}	    					
		    			} else {
		    				handler.sendEmptyMessage(GETVERSION_FALSE);
		    			}		    		
				    	} else {
				    		
		    				handler.sendEmptyMessage(GETVERSION_FALSE);
		    			}
                } catch (Exception e){
                	handler.sendEmptyMessage(GETVERSION_FALSE);
		   }							
			}
		}.start();				
	}
	
	/**
	 * isupdate marks that the user chose to update, so the dismiss listener does not treat the
	 * dialog closing as a refusal.
	 */
	private boolean isupdate=false;
	/**
	 * Cleared by the abandon button or a download error; the download loop polls it and message 4
	 * reads it.
	 */
	private boolean update=true;
	 private void doNewVersionUpdate(){
		// Prepends a notice to the notes when Levels is "1"; verstr itself is changed, so each
		// call adds it again.
		if(ver.getLevels().equals("1")) verstr = "当前版本已经停止使用，请更新！\n更新内容:\n"+verstr;
		 TextView tv=new TextView(context);
		int p=Util.dip2px(context, 10);
		tv.setPadding(p, p, p, p);
		 // Turns literal backslash-n sequences in the server text into real line breaks.
		 tv.setText(verstr.replace("\\n", "\n"));
		 new Dialog(activity).show("发现新版本，是否更新？", "", tv, "取消", "更新", 
			 new Dialog.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(ver.getLevels().equals("1"))activity.finish();
				}
			}, new Dialog.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isupdate=true;
					Update();
				}
			}, new Dialog.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					if(ver.getLevels().equals("1")){
						   if(!   isupdate)activity.finish();
					}else{
						if(! isupdate) {
							handler.sendEmptyMessage(GETVERSION_FALSE);
						}
					}
				}
			});
	}
	
	
	////以下是执行Update的方法以及下载文件的方法...................................................................
	protected void Update(){
	 

		LinearLayout dview = new LinearLayout(context);
		dview.setPadding(dip2px(context, 15), dip2px(context, 15), dip2px(context, 15), dip2px(context, 15));
		dview.setOrientation(LinearLayout.VERTICAL);
		dview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		pb = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		Drawable bg = context.getResources().getDrawable(R.drawable.myprogress_style);
		pb.setProgressDrawable(bg);

		LinearLayout lview=new LinearLayout(context);	
		tvPart = new TextView(context);
        tvPart.setTextColor(ConvertColorToInt("#555555"));
		tvPart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		tv_downtitle = new TextView(context);
		tv_downtitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		tv_downtitle.setTextColor(ConvertColorToInt("#555555"));
 
	    lview.addView(tv_downtitle);
	    lview.addView(tvPart);
	    dview.addView(lview);
	    dview.addView(pb);
	    
		// The download starts before the dialog is shown; its progress messages are queued on
		// hand, so they run after Update returns and pb already exists.
		downFile();   
		
		new Dialog(activity).show("下载更新", "", dview, "放弃下载", "", new Dialog.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only flips the flag; the worker stops at its next chunk and message 4 then takes
				// the refusal branch.
				update=false;				
			}
		}, null,null);		
	
	}
	/**
	 * 开启线程下载文件
	 */
	protected void downFile(){
		new Thread (){
			@Override
			public  void run() {
				HttpClient httpClient = new DefaultHttpClient();
				FileOutputStream fileOutputStream = null;
				try {
					HttpGet request = new HttpGet(ver.getPath());
					HttpResponse httpResponse = httpClient.execute(request);
					HttpEntity entity = httpResponse.getEntity();
					// HttpEntity reports a negative length when it is unknown; buildNumPart only
					// computes a percentage when fileSize is positive.
					long length = entity.getContentLength();
					fileSize=(int)length;
					InputStream is = entity.getContent();
					if (is != null) {
						File file = new File(Environment.getExternalStorageDirectory(),fileName + ".apk");
						if (!file.exists()) file.createNewFile();						
						
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						downLoadFileSize=0;
						hand.sendEmptyMessage(2);
						int ch=0;
						while ((ch = is.read(buf)) != -1) {
							// Checked before each write, so abandoning stops at a 1024-byte chunk
							// boundary.
							if (!update) break;
							fileOutputStream.write(buf, 0, ch);
							downLoadFileSize += ch;
							hand.sendEmptyMessage(3);
						}
					}
					fileOutputStream.flush();
			
					fileOutputStream.close();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					update=false;
				} catch (IOException e) {
					e.printStackTrace();
					update=false;
				} finally {
					httpClient.getConnectionManager().shutdown();
					// Closes again in case an exception skipped the close above; errors from this
					// close are ignored.
					try { if (fileOutputStream != null) fileOutputStream.close(); } catch (IOException e) { }
				}
				// Sent after the finally block on success, failure and abandon alike, so hand
				// always gets a final message.
				hand.sendEmptyMessage(4);
			}
	
			 
		}.start();

	 
  }
	
	/**
	 * @param color
	 * @return 转换颜色
	 */
	public static int ConvertColorToInt(String color) {
		// Strips "#", then reads pairs of hex digits: six digits give rgb, eight give argb with
		// the first pair as alpha, and any other length returns 0; "#555555" gives rgb(85, 85,
		// 85).
		String StrColor = color.replace("#", "");
		int result = 0;
		int length = StrColor.length();
		if (length == 6) {
			result = Color.rgb(Integer.valueOf(StrColor.substring(0, 2), 16), Integer.valueOf(
					StrColor.substring(2, 4), 16), Integer.valueOf(StrColor.substring(4, 6), 16));
		}
		else if (length == 8) {
			result = Color.argb(Integer.valueOf(StrColor.substring(0, 2), 16), Integer.valueOf(
					StrColor.substring(2, 4), 16), Integer.valueOf(StrColor.substring(4, 6), 16),
					Integer.valueOf(StrColor.substring(6, 8), 16));
		}
		return result;
	}
	/**
	 * 修改进度
	 */
	protected void buildNumPart(){
		// Divides by 1000, so 2,500,000 bytes shows as "2500KB".
		tvPart.setText((downLoadFileSize/1000)+"KB/"+(fileSize/1000)+"KB");
		// The long multiply keeps large sizes from overflowing int; 1,250,000 of 5,000,000 bytes
		// gives 25, and the result is capped at 100.
		int p=fileSize>0?(int)(downLoadFileSize*100L/fileSize):0;
		if(p>100)p=100;
		tv_downtitle.setText("已完成："+p+"%");
		pb.setProgress(downLoadFileSize);// 进度条当前刻度		
	}
	/**
	 * @param context
	 * @param dpValue
	 * @return 转换Dip to px
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5, cast to 23.
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * @return 获取当前版本
	 */
	protected int getVerCode() {
		int verCode = -1;
		try {
			// Stays -1 if the package lookup fails, so any remote code of 0 or more then counts as
			// newer.
			verCode = activity.getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return verCode;
	}
	
	/**
	 * @return true(网络良好) false(网络不佳/未连接)
	 */
	public boolean goodNet() {
		boolean ret = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = conn.getActiveNetworkInfo();
			
			// Needs an active network that reports itself available; any exception leaves the
			// result false.
			if (net != null && net.isAvailable())
				ret = true;
		} catch (Exception e) {

		}
			return ret;
		}

	

}

/*
 * Static helpers with no shared state: resource and color lookup, a string split, a fixed-size
 * bitmap, copying an asset, date formatting, relative-time text, percent text and dp/px
 * conversion. The date helpers use the deprecated Date getters, so fields follow the default time
 * zone, and they pad single digits to two.
 */
package com.cu.mzpaet.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	
	/**
	 * getIdentifier returns 0 when no drawable has that name, so 0 means not found.
	 */
	public static int GetImageResIDInResouces(Context context, String ImageFileName){
		int ImageResID = 0;
		ApplicationInfo appInfo = context.getApplicationInfo();
		try {
			ImageResID = context.getResources().getIdentifier(ImageFileName, "drawable",appInfo.packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ImageResID;
	}
	
	/**
	 * Accepts RRGGBB or AARRGGBB with an optional "#". Other lengths return 0, and non-hex digits
	 * throw NumberFormatException. Example: "#FF8800" gives r=255, g=136, b=0.
	 */
	public static int ConvertColorToInt(String ColorStr){
		String StrColor=ColorStr.replace("#", "");
		int len = StrColor.length();
		int returnValue=0;
		if (len==6){
			int r = Integer.valueOf(StrColor.substring(0, 2), 16).intValue();
			int g = Integer.valueOf(StrColor.substring(2, 4), 16).intValue();
			int b = Integer.valueOf(StrColor.substring(4, 6), 16).intValue();
			returnValue = Color.rgb(r, g, b);
		}else if(len == 8){
			int a = Integer.valueOf(StrColor.substring(0, 2), 16).intValue();
			int r = Integer.valueOf(StrColor.substring(2, 4), 16).intValue();
			int g = Integer.valueOf(StrColor.substring(4, 6), 16).intValue();
			int b = Integer.valueOf(StrColor.substring(6, 8), 16).intValue();
			returnValue = Color.argb(a, r, g, b);
		}
		return returnValue;
    }
    
    /**
     * Splits at the first comma: "10,a,b" gives ["10","a,b"]. Integer.valueOf turns "05" into "5".
     * Input with no comma makes substring(0,-1) throw.
     */
    public static String[] getRowCountAndListStr(String fieldValue){ 
    	String[] result = new String[2];
		String trimstr =",";
		int indexstr=fieldValue.indexOf(trimstr);
		String visibleRowCountStr = fieldValue.substring(0,indexstr);
		String VisibleFieldsStr = fieldValue.substring(indexstr+1);
		int visibleRowCount=Integer.valueOf(visibleRowCountStr);
		result[0] = visibleRowCount+"";
		result[1] = VisibleFieldsStr;
		return result;
    }
    
	/**
	 * The result is 340x205 filled black, with the source drawn unscaled at the top left. Larger
	 * sources are cropped, and smaller ones leave black margins.
	 */
	public static Bitmap createBitmapThumbnail(Bitmap bitmap,Context context) {
		int mTemplateWidth = 340;
		int mTemplateHeight = 205;
		Bitmap desBitmap = Bitmap.createBitmap(mTemplateWidth,mTemplateHeight, Bitmap.Config.ARGB_8888);
		Canvas can = new Canvas();
		can.setBitmap(desBitmap);
		Paint mPaint = new Paint();
		mPaint.setColor(0xFF000000);
		mPaint.setStyle(Paint.Style.FILL);
		can.drawRect(0, 0, mTemplateWidth+97, mTemplateHeight+5, mPaint);
		can.drawBitmap(bitmap, 0, 0, mPaint);
		return desBitmap;
	}
	
	/**
	 * targetDir is joined to the file name with no separator, so it must end with one. mkdir
	 * creates only the last directory level. Errors are printed and swallowed.
	 */
	public static void copyFileToSdcard(Context context,String srcFileName,String targetDir){
		File file = new File(targetDir);
		if (!file.exists()) {
			file.mkdir();
		}
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		FileOutputStream out = null;
		byte[] buffer=new byte[1024]; 
		try {   
			File outFile = new File(targetDir + srcFileName);
			out = new FileOutputStream(outFile);
			is = assetManager.open(srcFileName);  
			int len = 0;
			while((len = is.read(buffer))!=-1){
				out.write(buffer, 0, len);
			}
			out.flush();
			is.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();  
		} finally {
			try { if (is != null) is.close(); } catch (Exception e) { }
			try { if (out != null) out.close(); } catch (Exception e) { }
		}
	}
	
	public static String CurrentTimeStr(boolean HasTime){
    	Date d = new Date();
    	// getYear counts from 1900 and getMonth from 0, which is why 1900 and 1 are added.
    	String str = (d.getYear()+1900) + "-" + (d.getMonth() + 1 < 10 ? "0"+(d.getMonth()+1) : (d.getMonth() + 1)) +"-"+ (d.getDate() < 10 ? "0"+d.getDate() : (d.getDate()));
     	if (HasTime){
     		str += " " + (d.getHours()<10 ? "0"+d.getHours() : d.getHours()) + ":" + (d.getMinutes() <10 ? "0"+d.getMinutes() : d.getMinutes()) +":" + (d.getSeconds() <10 ? "0"+d.getSeconds() : d.getSeconds());
     	}
     	return str;
	}
	/**
	 * Expects "yyyy-MM-dd HH:mm:ss", the format convertDateToString writes. The gap is absolute,
	 * so future times read the same as past ones. Example: 90 minutes gives days 0, hours 1 and
	 * minutes 30, and only the largest nonzero unit is returned, here 1 hour. Under one minute
	 * still returns the one-minute text. A parse failure returns "".
	 */
	public static String computeData(String str){
    	String ret="";
    	try{
	    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        Date t1 = new Date();
	        Date t2 = df.parse(str);
	        long diff = Math.abs(t1.getTime() - t2.getTime());
	        long diffDays = diff / (24 * 60 * 60 * 1000);      
	        long diffHours = (diff / (60 * 60 * 1000) - diffDays * 24);  
	        long diffMinute = (diff / (60 * 1000) - diffDays * 24 * 60 - diffHours * 60);
	        if(diffDays>0){
	        	ret= diffDays +" 天";
	        }else if(diffHours>0){
	        	ret= diffHours +" 小时";
	        }else if(diffMinute>0){
	        	ret= diffMinute +" 分钟";
	        }else{
	        	ret= "1 分钟";
	        }
    	}catch (Exception e) {
			e.printStackTrace();
		}
        return ret;
	}
	
	/**
	 * The pattern multiplies by 100 and drops the leading zero below 1%: 0.005 formats to ".50%",
	 * which becomes "0.50%".
	 */
	public static String returnPercent(double fen) {
        DecimalFormat df1 = new DecimalFormat("##.00%");
        String baifenbi = df1.format(fen);  
        if(baifenbi.indexOf(".")==0){
        	baifenbi="0"+baifenbi;
        }
        return baifenbi;
    }
	
    /**
     * Adding 0.5 before the cast rounds half up for positive values: 3dp at density 1.5 gives
     * 4.5+0.5=5.
     */
    public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
    /**
     * The same value as dip2px but without truncation, so the added 0.5 stays in the result.
     */
    public static float dip2px2Float(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (dpValue * scale + 0.5f);  
    } 
  
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }
    /**
     * getDay runs from 0 for Sunday to 6 for Saturday, and each case names that weekday.
     */
    public static String getStringInWeek(Date day){
    	String w = "";
    	int we = day.getDay();
    	switch (we){
    		case 0:
    			w = "星期日";
    			break;
    		case 1:
    			w = "星期一";
    			break;
    		case 2:
    			w = "星期二";
    			break;
    		case 3:
    			w = "星期三";
    			break;
    		case 4:
    			w = "星期四";
    			break;
    		case 5:
    			w = "星期五";
    			break;
    		case 6:
    			w = "星期六";
    			break;
    	}
    	return w;
	}
    public static String getMinuter(Date day){
    	int mi = day.getMinutes();
    	String m;
    	if(mi<10){
    		m = "0"+mi;
    	}else{
    		m =mi+"";
    	}
    	return m;
    }
    public static String getHour(Date day){
    	int ho = day.getHours();
    	String h;
    	if(ho<10){
    		h = "0"+ho;
    	}else{
    		h =ho+"";
    	}
    	return h;
    }
    
	public static String getDate(Date day){
		int da = day.getDate();
		String d;
		if(da<10){
			d = "0"+da;
		}else{
			d=da+"";
		}
		return d;
	}
	
	public static String getMonth(Date day){
		int month = day.getMonth() + 1;
		String m;
		if(month<10){
			m = "0"+month;
		}else{
			m=month+"";
		}
		return m;
	}
	
	public static String getYear(Date day){
		String yaer = (day.getYear()+1900)+"";
		return yaer;
	}
	
	/**
	 * Today's date as yyyy-MM-dd, matching CurrentTimeStr(false).
	 */
	public static String getTime(){
		Date day = new Date();
		return getYear(day)+"-"+getMonth(day)+"-"+getDate(day);
	}
	
	/**
	 * Returns null unless the text starts with "yyyy-MM-dd HH:mm". Any text after the minutes,
	 * such as seconds, is ignored.
	 */
	public static Date ConvertStringToDate(String date){
		Date date1 = null;
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			date1 = sdf.parse(date);
		}catch(Exception e)
		{}
		return date1;
	}
	
	public static String convertDateToString(Date date){
		String result = (date.getYear()+1900) + "-" + ((date.getMonth() + 1) < 10 ? "0"+(date.getMonth() + 1) : (date.getMonth() + 1)) +"-" + (date.getDate() < 10 ? "0"+date.getDate() : (date.getDate())) + " " +
		(date.getHours() < 10 ? "0"+date.getHours() : (date.getHours())) + ":" + (date.getMinutes() < 10 ? "0"+date.getMinutes() : (date.getMinutes())) + ":" + (date.getSeconds() < 10 ? "0"+date.getSeconds() : (date.getSeconds()));
		return result;
	}
}

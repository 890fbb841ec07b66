/*
 * Maps a distance within a total length to a level from 2 to 10 that rises toward either end of
 * the length.
 */
package com.cu.mzpaet.util;

/**
 * 记录类
 *
 */
public class Record {
	
	
	/**
	 * 得到等级
	 * @param distancePixels 距离像素
	 * @param max 总长度
	 * @return 等级
	 */
	public int getDegrees(float distancePixels,float max) {
		int degree = 2;
		float  temp = distancePixels;
		int m = 1;
		float s = max;
		// For example, max 400 gives marks 100 and 300. Distance 5 is below 10 and gives 10; 390
		// is 90 past 300 and gives 9; 200 fails every test and stays 2.
		float mark0 = m*s/4; // 1/4
		float mark1 = 3*m*s/4; //3/4
		if (temp<mark0/10){
			degree = 10;
		}else if (temp < mark0/5){
			degree = 9;
		}else if (temp < mark0*3/10){
			degree = 8;
		}else if (temp < 2*mark0/5){
			degree = 7;
		}else if (temp < mark0*5/10){
			degree = 6;
		}else if (temp < mark0*3/5){
			degree = 5;
		}else if (temp < 7*mark0/10){
			degree = 4;
		}else if (temp < mark0*4/5){
			degree = 3;
		}else if (!(temp < 9*mark0/10) && !(temp < mark0)){
			// 超过前 1/4 时按距离 3/4 处的偏移计算
			if (temp-mark1>9*mark0/10){
				degree = 10;
			}else if (temp-mark1 > mark0*4/5){
				degree = 9;
			}else if (temp-mark1 > 7*mark0/10){
				degree = 8;
			}else if (temp-mark1 > mark0*3/5){
				degree = 7;
			}else if (temp-mark1 > mark0*5/10){
				degree = 6;
			}else if (temp-mark1 > 2*mark0/5){
				degree = 5;
			}else if (temp-mark1 > mark0*3/10){
				degree = 4;
			}else if (temp-mark1 > mark0/5){
				degree = 3;
			}else if (!(temp-mark1 > mark0/10)){
				degree = 2;
			}
		}
		return degree;
	}

}

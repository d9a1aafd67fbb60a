package net.ixrevo.game.ane;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * @class DateUtil
 * @extends java.lang.Object
 * 日期操作辅助类 
 * 
 */
public class DateUtil{
	
	

	/**
	 * 判断是否同一天
	 * @param Long time1 时间戳
	 * @param Long time2 时间戳
	 * @return boolean
	 */
	public static boolean isSameDay(Long time1 ,Long time2){
		// Both values are milliseconds and are compared by calendar date in the default time zone.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(time1).equals(sf.format(time2));
	}
	
	/**
	 * 获取当天的零点时刻
	 * @return int
	 */
	public static int getAM12(){
		return getAM12(new Date());
	}
	

	/**
	 * 获取指定日期的零点时刻
	 * @param int time 时间戳
	 * @return int
	 */
	public static int getAM12(int time){
		// The value is widened to long before multiplying; an int times 1000 would overflow past
		// about 24 days.
		return getAM12(new Date(time*1000L));
	}
	
	/**
	 * 获取指定日期的零点时刻
	 * @param java.util.Date date
	 * @return int
	 */
	public static int getAM12(Date date){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Milliseconds are not cleared, but the division drops them. The result in seconds must
		// fit in an int (at most 2147483647).
		return (int)(c.getTime().getTime()/1000L);
	}
	
	/**
	 * 获取当前时间的时间戳
	 * @return int
	 */
	public static int now(){
		return (int)((new Date()).getTime()/1000L);
	}
	
	/**
	 * 获取昨天的同一时刻
	 * @param int t 时间戳
	 * @return int
	 */
	public static int yesterday(int t)
	{
		// Subtracts a fixed 86400 seconds, so across a daylight-saving change the local clock time
		// moves by an hour.
		return t - 86400;
	}
	
	/**
	 * 获取昨天的同一时刻
	 * @return int
	 */
	public static int yesterday()
	{
		return yesterday(now());
	}
	

	/**
	 * 解析时间字符串为时间戳
	 * @param String date
	 * @return int
	 */
	public static int str2Date(String date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Input must match yyyy-MM-dd HH:mm:ss in the default time zone. Unparsable input returns
		// 0.
		int i = 0;
		try
		{
			i = (int) (sdf.parse(date).getTime() / 1000L);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			
		}
		return i;
	}
	
	/**
	 * 格式化时间
	 * @param int time 时间戳
	 * @return String
	 */
	public static String format(int time){
		return format(new Date(time*1000L));
	}
	
	/**
	 * 格式化时间
	 * @param java.util.Date date
	 * @param String format 格式
	 * @return String
	 */
	public static String format(Date date,String format){
		return (new SimpleDateFormat(format)).format(date);
	}
	
	/**
	 * 指定格式
	 * @param java.util.Date date
	 * @return String
	 */
	public static String format(Date date){
		return format(date,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 计算自然天数
	 * @param int start
	 * @param int end
	 * @return int
	 */
	public static int diffNaturalDay(int start,int end){
		// Compares the two midnights, so 23:00 to 01:00 the next day counts as 1.
		return diff(getAM12(start),getAM12(end),1);
	}
	
	/**
	 * 计算间隔
	 * @param int start
	 * @param int end
	 * @param int flag(1 天, 2 小时, 3 分钟, 4秒)
	 * @return int
	 */
	public static int diff(int start, int end,int flag){
		int s = 1;
		int m = s*60;
		int h = 60*60;
		int d = 24*3600;
		int unit = d;
		if(flag == 2) unit = h;
		if(flag == 3) unit = m;
		if(flag == 4) unit = s;
		// Any flag other than 2 to 4 means days. Partial units round down, so -90 seconds with
		// flag 3 gives -2.
		return (int) Math.floor((end-start)/(double)unit);
	}
	
	/**
	 * mktime
	 * @return
	 */
	public static int mktime(int hour , int minutes ,int second , int month ,int day ,int year){
		Calendar c = Calendar.getInstance();
		// month is 1-based here, while Calendar expects 0-based. Leftover current milliseconds are
		// dropped by the division below.
		c.set(year, month-1, day, hour, minutes,second);
		return (int)(c.getTime().getTime()/1000L);
	}
	
	/**
	 * getYear
	 * @param int time 时间戳
	 * @return
	 */
	public static int getYear(int time){
		Calendar cl = Calendar.getInstance();  
		cl.setTimeInMillis(time*1000L);
		return  cl.get(Calendar.YEAR);
	}
	
	/**
	 * getHour
	 * @param int time 时间戳
	 * @return
	 */
	public static int getHour(int time){
		Calendar cl = Calendar.getInstance();  
		cl.setTimeInMillis(time*1000L);
		return cl.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * getHour
	 * @return
	 */
	public static int getHour(){
		Calendar cl = Calendar.getInstance();  
		return cl.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * 获取周数
	 * @param int time 时间戳
	 * @return
	 */
	public static int getWeekOfYear(int time){
		return getWeekOfYear(new Date(time*1000L));
	}
	
	/**
	 * 获取周数
	 * @param java.util.Date date
	 * @return
	 */
	public static int getWeekOfYear(Date date){
		Calendar c = new GregorianCalendar();
	    c.setFirstDayOfWeek(Calendar.SUNDAY); 
	    // Week 1 is the first full Sunday-to-Saturday week; earlier days count as the previous
	    // year's last week.
	    c.setMinimalDaysInFirstWeek(7); 
	    c.setTime(date);
	    return c.get(Calendar.WEEK_OF_YEAR);
	}
	
	
	
}

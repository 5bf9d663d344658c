/*
 * Serializable bag of public reply fields with no methods; the Integer fields, unlike primitives,
 * stay null until set, as does at_uid.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class Pai_Reply_Parmer_Entity implements Serializable{

	public Integer reply_id;
	
	public Integer side_id;
	
	public String content;
	
	//位置信息
	
	public String lng;//当前经度
	public String lat;//当前纬度
	public String net;//联网模式：如WIFI、GPRS
	public String device;
	public String mac;//设备mac地址
	
	public String product_code;
	/**
	 * 回复的类型
	 */
	public Integer position;
	
	public List<Integer> at_uid;
}
